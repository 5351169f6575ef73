/*
 * When a row is tapped in the destination picker, this records the row's title and id on the
 * owner. It then rebuilds owner.citiesOfOstan from the cached province JSON for the matching id
 * and asks the owner to show those cities.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.driver.models.CityItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class CityItemClickListener4 implements AdapterView.OnItemClickListener {
    final LoadFilterFragment owner;

    CityItemClickListener4(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Title and id are read from the tapped row's text views, not looked up by position in the
        // adapter.
        TextView cityText = (TextView) view.findViewById(R.id.tv_lv_item);
        owner.destinationTitle = cityText.getText().toString();
        TextView cityId = (TextView) view.findViewById(R.id.tv_lv_item_id);
        owner.destinationOstanId = cityId.getText().toString();
        owner.citiesOfOstan = new ArrayList<>();
        // StaticDataLoader.provinceIds and the array in provincesJson are matched by index. If the
        // id is found at index 3, the fourth JSON object's "_city" array supplies the cities.
        for (int i = 0; i < StaticDataLoader.provinceIds.size(); i++) {
            if (StaticDataLoader.provinceIds.get(i).equals(owner.destinationOstanId)) {
                try {
                    // The JSON text is parsed again for each match. If parsing fails, the trace is
                    // printed and the cities collected so far are still shown.
                    JSONArray jsonArray = new JSONArray(StaticDataLoader.provincesJson);
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    owner.cityArray = jsonObject.getJSONArray("_city");
                    for (int j = 0; j < owner.cityArray.length(); j++) {
                        CityItem cityitem = new CityItem();
                        JSONObject objectc = owner.cityArray.getJSONObject(j);
                        cityitem.setName(objectc.getString("shahrname"));
                        cityitem.setId(objectc.getString("_id"));
                        owner.citiesOfOstan.add(cityitem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs once for each matching index. With no match, the list stays empty and the
                // owner is never asked to show it.
                owner.showDestinationCities();
            }
        }
    }
}
