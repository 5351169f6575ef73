/*
 * Opens the city picker on the personal-info screen once a province is chosen. When selectedDetail
 * is "server", it first rebuilds fragment.searchItems from the cached provinces JSON, taking the
 * cities of the province whose id matches selectedProvince. With any other selectedDetail,
 * showCityPicker runs with whatever list the fragment already holds.
 */
package app.driver.screens;

import android.view.View;

import app.driver.models.CityItem;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class ConfirmCityClickListener implements View.OnClickListener {
    final MyInfoFragment fragment;

    ConfirmCityClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // An empty province field shows a message dialog instead of the picker.
        if (!MyInfoFragment.provinceText.getText().toString().isEmpty()) {

            // Load cities of selected province from JsonArray
            if (MyInfoFragment.selectedDetail.equals("server")) {

                fragment.searchItems = new ArrayList<>();
                // provinceIds and the array parsed from provincesJson are read as parallel lists:
                // the id at index i is taken to belong to JSON element i. A duplicate id would
                // append that province's cities twice.
                for (int i = 0; i < StaticDataLoader.provinceIds.size(); i++) {

                    if (StaticDataLoader.provinceIds.get(i).equals(MyInfoFragment.selectedProvince)) {

                        // A parse error is printed and leaves searchItems with only the cities
                        // added before it; the picker still opens afterwards.
                        try {

                            JSONArray jArray = new JSONArray(StaticDataLoader.provincesJson);
                            JSONObject js = jArray.getJSONObject(i);
                            // Each city object supplies its display name under "shahrname" and its
                            // id under "_id". jsonHelper keeps the raw city array on the fragment.
                            fragment.jsonHelper = js.getJSONArray("_city");

                            for (int j = 0; j < fragment.jsonHelper.length(); j++) {

                                CityItem category = new CityItem();
                                JSONObject city = fragment.jsonHelper.getJSONObject(j);
                                category.setName(city.getString("shahrname"));
                                category.setId(city.getString("_id"));
                                fragment.searchItems.add(category);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            fragment.showCityPicker();
        } else {
            fragment.messageDialog.showMessageDialog("ابتدا استان موردنظر خود را انتخاب کنید .");
        }
    }
}
