package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.driver.screens.CityDialogFragment;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.model.CityItem;

import java.util.ArrayList;

class ProvinceClickListener implements View.OnClickListener {

    final ProvinceAdapter.ProvinceHolder holder;

    ProvinceClickListener(ProvinceAdapter.ProvinceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Rebuilt on every click, so cities from a previously selected province never carry over.
        // If no id matches, an empty list is shown.
        holder.cities = new ArrayList<>();

        ProvinceAdapter.selectedProvince = holder.nameView.getText().toString();

        // Index j is used both in provinceIds and with b(j) on the h.a.a_2 built from
        // provincesJson, so both must keep the same order.
        for (int j = 0 ; j < StaticDataLoader.provinceIds.size();j++) {
            if(StaticDataLoader.provinceIds.get(j).equals(holder.idView.getText().toString())) {
                try {
                    h.a.d_2 province = new h.a.a_2(StaticDataLoader.provincesJson).b(j);
                    ProvinceAdapter.selectedProvinceId=province.h("_id");
                    h.a.a_2 cities = province.e("_city");

                    for(int i = 0 ; i < cities.a();i++) {
                        CityItem city = new CityItem();
                        h.a.d_2 cp = cities.b(i);
                        city.setName(cp.h("shahrname"));
                        city.setId(cp.h("_id"));
                        holder.cities.add(city);
                    }
                } catch (h.a.b_2 e) {
                    // An h.a.b_2 stops adding cities for this province; cities added before it
                    // stay in the list.
                    e.printStackTrace();
                }

            }
        }

        // The search box is cleared before the new adapter and listener go in, so the new list
        // starts unfiltered.
        CityDialogFragment.citySearch.setQuery("",false);
        holder.cityAdapter = new CityAdapter(holder.cities);
        CityDialogFragment.wholeCitiesButton.setText("تمام شهرهای " + ProvinceAdapter.selectedProvince);
        CityDialogFragment.cityList.setLayoutManager(new LinearLayoutManager(v.getContext()));
        CityDialogFragment.cityList.setAdapter(holder.cityAdapter);
        CityDialogFragment.citySearch.setOnQueryTextListener(new SearchQueryListener(this));
    }

}
