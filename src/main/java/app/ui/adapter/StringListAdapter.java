/*
 * Fills a recycled or newly inflated lv_dialog_layout_v2 row with the item's text and its position
 * as a string id, writing both into two name/id view pairs.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

import java.util.List;

/**
 * One line per string in the list dialogs. Each row shows the text and carries its position as
 * its id, in the name/id views that the item-click listeners read back.
 */
public class StringListAdapter extends ArrayAdapter<String> {

    public StringListAdapter(Context context, List<String> items) {
        super(context, R.layout.lv_dialog_layout_v2, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when offered, so only the setText calls below change what a
        // recycled row shows.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.lv_dialog_layout_v2, parent, false);
        String text = getItem(position);
        // The id is just the row's position as text, so the third row carries 2, not any id taken
        // from the string itself.
        String id = String.valueOf(position);
        ((TextView) row.findViewById(R.id.tv_lv_item)).setText(text);
        ((TextView) row.findViewById(R.id.tv_lv_item_id)).setText(id);
        ((TextView) row.findViewById(R.id.status_text)).setText(text);
        ((TextView) row.findViewById(R.id.status_id)).setText(id);
        return row;
    }
}
