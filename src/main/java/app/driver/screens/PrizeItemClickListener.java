package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.util.ArrayList;

import app.data.model.CategoryItem;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

/**
 * Vehicle type picked: stores its title and id, then builds the subtype list from the static JSON.
 */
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
        // A fresh list is made so that subtypes of an earlier choice don't remain.
        this.owner.vehicleSubtypes = new ArrayList<>();
        for (int index = 0; index < StaticDataLoader.vehicleTypeIds.size(); index++) {
            // This relies on vehicleTypeIds and vehicleTypesJson sharing the same order, because
            // index addresses both.
            if (StaticDataLoader.vehicleTypeIds.get(index).equals(this.owner.vehicleId)) {
                try {
                    d_2 provinceParams = new a_2(StaticDataLoader.vehicleTypesJson).b(index);
                    this.owner.provinceArray = provinceParams.e("type");
                    // An empty "type" array means there is no subtype to pick. The title alone is
                    // shown and the dialog closes.
                    if (this.owner.provinceArray.a() != 0) {
                        for (int j = 0; j < this.owner.provinceArray.a(); j++) {
                            CategoryItem shahrItem = new CategoryItem();
                            d_2 jsonParams = this.owner.provinceArray.b(j);
                            jsonParams.h("t_name");
                            shahrItem.setName(jsonParams.h("t_name"));
                            shahrItem.setId(jsonParams.h("_id"));
                            this.owner.vehicleSubtypes.add(shahrItem);
                            this.owner.showCityPicker();
                        }
                    } else {
                        this.owner.vehicleText.setText(this.owner.vehicleTitle);
                        this.owner.cityDialog.dialog.dismiss();
                    }
                } catch (b_2 e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
