/*
 * On a province row click, builds that province's city list from the static province JSON. It
 * stores the province's name and id in ProvinceAdapter's static fields and points the city
 * dialog's list, button label and search box at a new CityAdapter. The search listener installed
 * last reads the holder's cityAdapter, so that adapter must be set first.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.driver.screens.CityDialogFragment;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.driver.models.CityItem;

import java.util.ArrayList;

class ProvinceClickListener implements View.OnClickListener {

    final ProvinceAdapter.ProvinceHolder holder;

    ProvinceClickListener(ProvinceAdapter.ProvinceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A fresh list is made on each click, so cities from an earlier selection never carry
        // over.
        holder.cities = new ArrayList<>();

        ProvinceAdapter.selectedProvince = holder.nameView.getText().toString();

        // Index j is used both in provinceIds and with getJSONObject(j) on the JSONArray built from
        // provincesJson, so both must keep the same order.
        for (int j = 0 ; j < StaticDataLoader.provinceIds.size();j++) {
            // Every matching index is processed. If an id appeared twice, the cities of both
            // entries would be added and the later _id would be kept.
            if(StaticDataLoader.provinceIds.get(j).equals(holder.idView.getText().toString())) {
                try {
                    // The whole JSON string is parsed again for each match.
                    org.json.JSONObject province = new org.json.JSONArray(StaticDataLoader.provincesJson).getJSONObject(j);
                    ProvinceAdapter.selectedProvinceId=province.getString("_id");
                    org.json.JSONArray cities = province.getJSONArray("_city");

                    for(int i = 0 ; i < cities.length();i++) {
                        CityItem city = new CityItem();
                        org.json.JSONObject cp = cities.getJSONObject(i);
                        city.setName(cp.getString("shahrname"));
                        city.setId(cp.getString("_id"));
                        holder.cities.add(city);
                    }
                } catch (org.json.JSONException e) {
                    // A JSONException stops adding cities for this province; cities added before it
                    // stay in the list.
                    e.printStackTrace();
                }

            }
        }

        // Clearing the query without submitting drops any earlier city search.
        CityDialogFragment.citySearch.setQuery("",false);
        holder.cityAdapter = new CityAdapter(holder.cities);
        // The button label is a fixed prefix followed by the province name.
        CityDialogFragment.wholeCitiesButton.setText("تمام شهرهای " + ProvinceAdapter.selectedProvince);
        CityDialogFragment.cityList.setLayoutManager(new LinearLayoutManager(v.getContext()));
        CityDialogFragment.cityList.setAdapter(holder.cityAdapter);
        CityDialogFragment.citySearch.setOnQueryTextListener(new SearchQueryListener(this));
    }

}
