/*
 * Item handler for the province dialog on the info form. It stores the tapped province's id and
 * name, clears the city field, and rebuilds the owner's searchItems city list from that province's
 * entry in StaticDataLoader.provincesJson.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.util.ArrayList;

import app.driver.models.CityItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityDialogItemClickListener implements AdapterView.OnItemClickListener {
    final MyInfoFragment owner;

    CityDialogItemClickListener(MyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Marks the selection as coming from the dialog, then reads the province id from the row's
        // id view and shows its name.
        MyInfoFragment.selectedDetail = "dialog";
        TextView provinceText = (TextView) view.findViewById(R.id.tv_lv_item);
        MyInfoFragment.selectedProvince = ((TextView) view.findViewById(R.id.tv_lv_item_id)).getText().toString();
        MyInfoFragment.provinceText.setText(provinceText.getText().toString());
        MyInfoFragment.provinceText.setBackground(this.owner.getResources().getDrawable(R.drawable.et_tv_bg));
        // The city is cleared because a city from the previous province no longer fits.
        MyInfoFragment.cityText.setText("");
        this.owner.searchItems = new ArrayList<>();
        // provinceIds and the provincesJson array must share order, since the index found in one
        // is used to read the other; each "_city" object becomes a CityItem from its "shahrname"
        // and "_id".
        for (int index = 0; index < StaticDataLoader.provinceIds.size(); index++) {
            if (StaticDataLoader.provinceIds.get(index).equals(MyInfoFragment.selectedProvince)) {
                try {
                    JSONObject citiesParams = new JSONArray(StaticDataLoader.provincesJson).getJSONObject(index);
                    this.owner.jsonHelper = citiesParams.getJSONArray("_city");
                    for (int city = 0; city < this.owner.jsonHelper.length(); city++) {
                        CityItem cityItem = new CityItem();
                        JSONObject cityParams = this.owner.jsonHelper.getJSONObject(city);
                        cityItem.setName(cityParams.getString("shahrname"));
                        cityItem.setId(cityParams.getString("_id"));
                        this.owner.searchItems.add(cityItem);
                    }
                } catch (JSONException e) {
                    // A malformed entry is only logged; searchItems keeps whatever cities were
                    // added before the failure.
                    e.printStackTrace();
                }
            }
        }
        this.owner.searchDialog.dialog.dismiss();
    }
}
