/*
 * Backs a dialog list of provinces with a filterable ArrayAdapter. The list passed in is shared
 * with the superclass and rewritten in place by filter. A copy taken at construction keeps every
 * province, so a shorter search can bring back rows that an earlier search removed. getView reuses
 * rows through a holder kept in each row's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

import app.driver.models.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityArrayAdapter extends ArrayAdapter {

    private List<Province> items;
    private List<Province> allItems;

    public CityArrayAdapter(Context context, List<Province> items) {
        super(context, R.layout.lv_dialog_layout_v2,items);
        this.items = items;

        // The copy is taken once, so provinces added to the shared list afterwards are dropped by
        // the next filter call.
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        // An empty query restores the full copy. Otherwise only names that begin with the query
        // are kept, ignoring case, so "ab" keeps "Abc" but not "Cab".
        if (charText.length() == 0) {
            items.addAll(allItems);
        }
        else
        {
            for (Province wp : allItems) {
                if (wp.getName().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    items.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Province item = items.get(position);

        //check to see if the reused view is null or not, if is not null then reuse it
        if (convertView == null) {
            convertView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lv_dialog_layout_v2, parent, false);
            // Lookup view for data population
            CityViewHolder viewHolder = new CityViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // New rows and recycled rows both carry a holder in their tag, so this cast always finds
        // one.
        CityViewHolder holder = (CityViewHolder) convertView.getTag();

        holder.bind(item);

        return convertView;
    }

    private class CityViewHolder {

        TextView nameView;

        TextView idView;

        public CityViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.tv_lv_item);
            idView = (TextView) itemView.findViewById(R.id.tv_lv_item_id);
        }

        public void bind(Province p) {
            nameView.setText(p.getName());
            idView.setText(p.getId());
        }
    }
}
