package app.driver.screens;

import android.view.View;

import app.driver.main.core.model.CityItem;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

import java.util.ArrayList;

/**
 * Fills searchItems with the cities of the selected province, then opens the city picker. With no
 * province chosen, a message is shown instead.
 */
class ConfirmCityClickListener implements View.OnClickListener {
    final MyInfoFragment fragment;

    ConfirmCityClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (!MyInfoFragment.provinceText.getText().toString().isEmpty()) {

            // Load cities of selected province from JsonArray
            if (MyInfoFragment.selectedDetail.equals("server")) {

                // The list is rebuilt on every click. When selectedDetail is not "server", the
                // picker opens with whatever searchItems held before.
                fragment.searchItems = new ArrayList<>();
                for (int i = 0; i < StaticDataLoader.provinceIds.size(); i++) {

                    if (StaticDataLoader.provinceIds.get(i).equals(MyInfoFragment.selectedProvince)) {

                        try {

                            // The province's position in provinceIds is used as its index here, so
                            // provinceIds and provincesJson must be in the same order.
                            a_2 jArray = new a_2(StaticDataLoader.provincesJson);
                            d_2 js = jArray.b(i);
                            fragment.jsonHelper = js.e("_city");

                            for (int j = 0; j < fragment.jsonHelper.a(); j++) {

                                CityItem category = new CityItem();
                                d_2 obj = fragment.jsonHelper.b(j);
                                category.setName(obj.h("shahrname"));
                                category.setId(obj.h("_id"));
                                fragment.searchItems.add(category);
                            }

                        } catch (b_2 e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            fragment.showCityPicker();
        } else {
            fragment.messageDialog.show("ابتدا استان موردنظر خود را انتخاب کنید .");
        }
    }
}
