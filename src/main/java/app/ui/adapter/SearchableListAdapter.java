/*
 * ArrayAdapter for a searchable list of vehicle types, each row showing a name and an id from
 * lv_dialog_layout_v2. A full copy of the items is taken at construction, and filter() rebuilds
 * the visible list from that copy by name prefix. getView reuses recycled rows through a holder
 * kept in each view's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.driver.models.VehicleType;

public class SearchableListAdapter extends ArrayAdapter {
    private List<VehicleType> allItems;
    /**
     * This is the same list object given to the ArrayAdapter superclass, so clearing and refilling
     * it in filter changes what the adapter counts and shows, and also changes the caller's list.
     */
    private List<VehicleType> items;

    public SearchableListAdapter(Context a_context, List<VehicleType> a_list) {
        super(a_context, R.layout.lv_dialog_layout_v2, a_list);
        this.items = a_list;
        // A snapshot of the original items that every filter starts from; it is not changed after
        // construction.
        this.allItems = new ArrayList();
        this.allItems.addAll(a_list);
    }

    /**
     * Case is folded with the default locale on both the query and each name, and a name matches
     * when it starts with the query. For example, with the names Truck, Trailer and Van, the query
     * "TR" keeps Truck and Trailer, while an empty query restores all three. A null query throws.
     */
    public void filter(String query) {
        String lowerCase = query.toLowerCase(Locale.getDefault());
        this.items.clear();
        if (lowerCase.length() == 0) {
            this.items.addAll(this.allItems);
        } else {
            for (VehicleType object_City : this.allItems) {
                if (object_City.getName().toLowerCase(Locale.getDefault()).startsWith(lowerCase)) {
                    this.items.add(object_City);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        VehicleType object_City = (VehicleType) this.items.get(position);
        ItemViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder stored in the tag. Otherwise the holder is read back from the tag, which avoids
        // repeated findViewById lookups.
        if (view == null) {
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lv_dialog_layout_v2, viewGroup, false);
            viewHolder = new ItemViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }
        viewHolder.bind(object_City);
        return view;
    }

    /**
     * Caches the row's two text views so that a recycled row can be rebound without looking them
     * up again.
     */
    private class ItemViewHolder {
        TextView nameText;
        TextView idText;

        public ItemViewHolder(View view) {
            this.nameText = (TextView) view.findViewById(R.id.tv_lv_item);
            this.idText = (TextView) view.findViewById(R.id.tv_lv_item_id);
        }

        public void bind(VehicleType object_City) {
            this.nameText.setText(object_City.getName());
            this.idText.setText(object_City.getId());
        }
    }
}
