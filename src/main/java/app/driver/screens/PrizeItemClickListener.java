/*
 * Item handler for the vehicle type list on the filter screen. It records the tapped type's name
 * and id, finds that id in StaticDataLoader.vehicleTypeIds and parses the matching entry of
 * vehicleTypesJson. When the entry's "type" array has subtypes, each becomes a CategoryItem in
 * shahrList and showCityPicker is called; when it is empty, the title alone is shown and the
 * dialog closes.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.util.ArrayList;

import app.driver.models.CategoryItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PrizeItemClickListener implements AdapterView.OnItemClickListener {
    final LoadFilterFragment owner;

    PrizeItemClickListener(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView vehicleTypeText = (TextView) view.findViewById(R.id.tv_lv_item);
        this.owner.vehicleTitle = vehicleTypeText.getText().toString();
        TextView vehicleTypeId = (TextView) view.findViewById(R.id.tv_lv_item_id);
        this.owner.vehicleId = vehicleTypeId.getText().toString();
        this.owner.shahrList = new ArrayList<>();
        // vehicleTypeIds and the vehicleTypesJson array must share order, because the index found
        // in one is used to read the other.
        for (int index = 0; index < StaticDataLoader.vehicleTypeIds.size(); index++) {
            if (StaticDataLoader.vehicleTypeIds.get(index).equals(this.owner.vehicleId)) {
                try {
                    JSONObject provinceParams = new JSONArray(StaticDataLoader.vehicleTypesJson).getJSONObject(index);
                    this.owner.provinceArray = provinceParams.getJSONArray("type");
                    if (this.owner.provinceArray.length() != 0) {
                        for (int j = 0; j < this.owner.provinceArray.length(); j++) {
                            CategoryItem shahrItem = new CategoryItem();
                            JSONObject jsonParams = this.owner.provinceArray.getJSONObject(j);
                            jsonParams.getString("t_name");
                            shahrItem.setName(jsonParams.getString("t_name"));
                            shahrItem.setId(jsonParams.getString("_id"));
                            this.owner.shahrList.add(shahrItem);
                            this.owner.showCityPicker();
                        }
                    } else {
                        this.owner.vehicleText.setText(this.owner.vehicleTitle);
                        this.owner.cityDialog.dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
