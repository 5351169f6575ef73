/*
 * Lists provinces in a RecyclerView with a search by name prefix. Each row's holder wires a
 * ProvinceClickListener. That listener uses the row's id text to load the province's cities into
 * the city dialog and records the choice in this class's static fields, which every instance
 * shares.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;

import app.driver.models.CityItem;
import app.driver.models.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceHolder> {

    private List<Province> provinces;
    private List<Province> allProvinces;

    /**
     * Written by ProvinceClickListener when a row is clicked, not by this class.
     */
    public static String selectedProvince,selectedProvinceId;

    public ProvinceAdapter(List<Province> provinces) {

        if(provinces == null)
            this.provinces = new ArrayList<>();
        else
            this.provinces =provinces;

        // The copy is taken once, and filter rebuilds the shown list from it.
        allProvinces = new ArrayList<>();
        allProvinces.addAll(this.provinces);

    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    @Override
    public void onBindViewHolder(ProvinceHolder holder, int position) {
        holder.bind(provinces.get(position));
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        provinces.clear();
        // An empty query restores all rows. Otherwise only names starting with the query are kept,
        // ignoring case, so "ab" keeps "Abc" but not "Cab". A null query throws.
        if (charText.length() == 0) {
            provinces.addAll(allProvinces);
        }
        else
        {
            for (Province wp : allProvinces) {
                if (wp.getName().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    provinces.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ProvinceHolder onCreateViewHolder(ViewGroup v, int i) {
        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        View view = inflater.inflate(R.layout.rv_layout_province,v,false);
        return new ProvinceHolder(view);
    }

    static class ProvinceHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView idView;

        /**
         * Filled by ProvinceClickListener on each click and then handed to cityAdapter.
         */
        List<CityItem> cities;

        CityAdapter cityAdapter;

        public ProvinceHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_province_name);
            idView = (TextView) itemView.findViewById(R.id.tv_province_id);

            itemView.setOnClickListener(new ProvinceClickListener(this));
        }

        public void bind(Province item) {
            nameView.setText(item.getName());
            // The id text is read back on click and compared with StaticDataLoader.provinceIds, so
            // it must match those strings exactly.
            idView.setText(item.getId());
        }

    }

}
