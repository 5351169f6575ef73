package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.model.CityItem;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

import java.util.ArrayList;

/**
 * Province click handler. It records the picked province and builds its city list for the
 * destination picker.
 */
class CityItemClickListener4 implements AdapterView.OnItemClickListener {
    final LoadFilterFragment owner;

    CityItemClickListener4(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView cityText = (TextView) view.findViewById(R.id.tv_lv_item);
        owner.sourceTitle = cityText.getText().toString();
        TextView cityId = (TextView) view.findViewById(R.id.tv_lv_item_id);
        owner.sourceOstanId = cityId.getText().toString();
        // The list is replaced on every click, so cities from an earlier pick never carry over.
        owner.citiesOfOstan = new ArrayList<>();
        for (int i = 0; i < StaticDataLoader.provinceIds.size(); i++) {
            // provinceIds and provincesJson must be in the same order. Index i selects both the id
            // and the JSON entry for the same province.
            if (StaticDataLoader.provinceIds.get(i).equals(owner.sourceOstanId)) {
                try {
                    a_2 jsonArray = new a_2(StaticDataLoader.provincesJson);
                    d_2 jsonObject = jsonArray.b(i);
                    owner.cityArray = jsonObject.e("_city");
                    for (int j = 0; j < owner.cityArray.a(); j++) {
                        CityItem cityitem = new CityItem();
                        d_2 objectc = owner.cityArray.b(j);
                        cityitem.setName(objectc.h("shahrname"));
                        cityitem.setId(objectc.h("_id"));
                        owner.citiesOfOstan.add(cityitem);
                    }
                } catch (b_2 e) {
                    e.printStackTrace();
                }
                // This runs even if parsing failed, so the picker can open with a partial or empty
                // list.
                owner.showDestinationCities();
            }
        }
    }
}
