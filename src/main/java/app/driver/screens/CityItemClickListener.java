/*
 * When a province row is tapped, stores its title and id on the filter fragment. It then rebuilds
 * the fragment's city list from that province's "_city" array in StaticDataLoader.provincesJson
 * and asks the fragment to show it. The lookup relies on StaticDataLoader.provinceIds having the
 * same index order as the provinces JSON array.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.driver.models.CityItem;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final LoadFilterFragment owner ;

    CityItemClickListener(LoadFilterFragment loadFilterFragment) {
        this.owner = loadFilterFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        TextView itemTitle = view.findViewById(R.id.tv_lv_item);
        this.owner.sourceTitle = itemTitle.getText().toString();
        TextView itemId = view.findViewById(R.id.tv_lv_item_id);
        this.owner.sourceOstanId = itemId.getText().toString();
        // The list is reset before the search, so cities from an earlier tap never mix in. If no
        // id matches, allCities stays empty and showSourceCities is not called.
        this.owner.allCities = new ArrayList<>();
        // This is a linear scan over the province ids, and index j is reused to pick the JSON
        // entry. For example, a match at j = 3 reads the fourth province object.
        for (int j = 0; j < StaticDataLoader.provinceIds.size(); j++) {
            if (StaticDataLoader.provinceIds.get(j).equals(this.owner.sourceOstanId)) {
                try {
                    // The whole provinces JSON is parsed again on each match.
                    JSONArray allDetail = new JSONArray(StaticDataLoader.provincesJson);
                    JSONObject currentDetail = allDetail.getJSONObject(j);
                    this.owner.cityArray = currentDetail.getJSONArray("_city");
                    for (int n = 0; n < this.owner.cityArray.length(); n++) {
                        CityItem nextItem = new CityItem();
                        JSONObject nextDetail = this.owner.cityArray.getJSONObject(n);
                        nextItem.setName(nextDetail.getString("shahrname"));
                        nextItem.setId(nextDetail.getString("_id"));
                        this.owner.allCities.add(nextItem);
                    }
                } catch (JSONException e) {
                    // On a parse error only the trace is printed. Cities added before the error
                    // stay in allCities, and showSourceCities below still runs.
                    e.printStackTrace();
                }
                // This runs once per matching id. A duplicate id in provinceIds would append the
                // same cities again to allCities and show the list twice.
                this.owner.showSourceCities();
            }
        }
    }
}
