/*
 * Backs a dialog list of cities with an ArrayAdapter. Each row shows a city's name and id, and the
 * list can be narrowed by a name prefix. cities is the same list given to the ArrayAdapter base,
 * so filterCities changes the data the base class counts. allCities keeps a copy of the full set
 * for restoring it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

import app.driver.models.CityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityDialogAdapter extends ArrayAdapter {
    private List<CityItem> cities;
    private List<CityItem> allCities;

    public CityDialogAdapter(Context context, List<CityItem> dataModel) {
        super(context, R.layout.lv_dialog_layout_v2, dataModel);
        this.cities = dataModel;
        allCities = new ArrayList<>();
        allCities.addAll(dataModel);
    }

    /**
     * Same rule as CityAdapter.filterCities: a lowercase prefix match using the default locale,
     * where empty input restores every city.
     */
    public void filterCities(String searchParts) {
        searchParts = searchParts.toLowerCase(Locale.getDefault());
        cities.clear();
        if (searchParts.length() == 0) {
            cities.addAll(allCities);
        } else {
            for (CityItem item : allCities) {
                if (item.getName().toLowerCase(Locale.getDefault()).startsWith(searchParts)) {
                    cities.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads cities directly; filterCities keeps this list in step with the base adapter's
        // data.
        CityItem item = cities.get(position);

        CityItemViewHolder viewHolder;

        // Inflates only when no recycled row is offered. A recycled row carries its holder in the
        // tag, so the view lookups run once per row view.
        if (convertView == null) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.lv_dialog_layout_v2,
                    parent, false);

            viewHolder = new CityItemViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityItemViewHolder) convertView.getTag();
        }

        viewHolder.bind(item);

        return convertView;
    }

    private class CityItemViewHolder {
        TextView nameText;
        TextView idText;

        public CityItemViewHolder(View convertView) {
            nameText = (TextView) convertView.findViewById(R.id.tv_lv_item);
            idText = (TextView) convertView.findViewById(R.id.tv_lv_item_id);
        }

        public void bind(final CityItem dataModel) {
            nameText.setText(dataModel.getName());
            // getId returns a String, so setText treats it as text and not as a resource id.
            idText.setText(dataModel.getId());
        }
    }
}
