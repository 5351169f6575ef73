package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.util.ArrayList;

import app.data.model.CityItem;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

class CityDialogItemClickListener implements AdapterView.OnItemClickListener {
    final MyInfoFragment owner;

    CityDialogItemClickListener(MyInfoFragment owner) {
        this.owner = owner;
    }

    /**
     * Province picked: stores its id and name, clears the city, and rebuilds the city list for
     * that province.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MyInfoFragment.selectedDetail = "dialog";
        TextView provinceText = (TextView) view.findViewById(R.id.tv_lv_item);
        // The id comes from the item's tv_lv_item_id view, not from the position.
        MyInfoFragment.selectedProvince = ((TextView) view.findViewById(R.id.tv_lv_item_id)).getText().toString();
        MyInfoFragment.provinceText.setText(provinceText.getText().toString());
        MyInfoFragment.provinceText.setBackground(this.owner.z().getDrawable(R.drawable.et_tv_bg));
        // The city is cleared because it belonged to the previous province.
        MyInfoFragment.cityText.setText("");
        this.owner.searchItems = new ArrayList<>();
        for (int index = 0; index < StaticDataLoader.provinceIds.size(); index++) {
            // This relies on provinceIds and provincesJson sharing the same order.
            if (StaticDataLoader.provinceIds.get(index).equals(MyInfoFragment.selectedProvince)) {
                try {
                    d_2 citiesParams = new a_2(StaticDataLoader.provincesJson).b(index);
                    this.owner.jsonHelper = citiesParams.e("_city");
                    for (int city = 0; city < this.owner.jsonHelper.a(); city++) {
                        CityItem cityItem = new CityItem();
                        d_2 cityParams = this.owner.jsonHelper.b(city);
                        cityItem.setName(cityParams.h("shahrname"));
                        cityItem.setId(cityParams.h("_id"));
                        this.owner.searchItems.add(cityItem);
                    }
                } catch (b_2 e) {
                    e.printStackTrace();
                }
            }
        }
        this.owner.searchDialog.dialog.dismiss();
    }
}
