/*
 * ArrayAdapter for a searchable list of category items, each row showing a name and an id from
 * lv_dialog_layout_v2. A full copy of the items is kept from construction, and filter() rebuilds
 * the visible list from it by name prefix. getView recycles rows, keeping a holder in each view's
 * tag.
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

import app.driver.models.CategoryItem;

public class SearchableSourceListAdapter extends ArrayAdapter {
    private List<CategoryItem> allItems;
    /**
     * This is the list object handed to the ArrayAdapter superclass, so filter's clear and refill
     * change what the adapter counts and displays, and also change the caller's list.
     */
    private List<CategoryItem> items;

    /**
     * Caches the two text views of a row so that rebinding a recycled row needs no further
     * lookups.
     */
    private class SourceItemViewHolder {
        TextView nameText;
        TextView idText;

        public SourceItemViewHolder(View view) {
            this.nameText = (TextView) view.findViewById(R.id.tv_lv_item);
            this.idText = (TextView) view.findViewById(R.id.tv_lv_item_id);
        }

        public void bind(CategoryItem item) {
            this.nameText.setText(item.getName());
            this.idText.setText(item.getId());
        }
    }

    public SearchableSourceListAdapter(Context a_context, List<CategoryItem> a_list) {
        super(a_context, R.layout.lv_dialog_layout_v2, a_list);
        this.items = a_list;
        this.allItems = new ArrayList();
        // A snapshot of every item at construction; filter always starts from it, and it is not
        // modified afterwards.
        this.allItems.addAll(a_list);
    }

    /**
     * The query and each name are lower-cased with the default locale, and a name matches when it
     * begins with the query. For example, with the names North, Northeast and South, the query
     * "no" keeps the first two, while an empty query brings back all three. A null query throws.
     */
    public void filter(String query) {
        String lowerCase = query.toLowerCase(Locale.getDefault());
        this.items.clear();
        if (lowerCase.length() == 0) {
            this.items.addAll(this.allItems);
        } else {
            for (CategoryItem item : this.allItems) {
                if (item.getName().toLowerCase(Locale.getDefault()).startsWith(lowerCase)) {
                    this.items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CategoryItem item = (CategoryItem) this.items.get(position);
        SourceItemViewHolder viewHolder;
        // Inflates a row and stores its holder in the tag only when no recycled view is given;
        // recycled rows reuse the holder from their tag.
        if (view == null) {
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lv_dialog_layout_v2, viewGroup, false);
            viewHolder = new SourceItemViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SourceItemViewHolder) view.getTag();
        }
        viewHolder.bind(item);
        return view;
    }
}
