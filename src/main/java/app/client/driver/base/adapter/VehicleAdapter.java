/*
 * Binds a list of VehicleType items to the rows of a list widget. The ArrayAdapter base holds the
 * list and passes each position to getView, which fills three text views of one layout from that
 * item.
 */
package app.client.driver.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

import java.util.List;

import app.driver.models.VehicleType;

/**
 * The vehicle types a driver may sign up with, one name per row, with the name and type id also
 * in the hidden views that the item-click listener reads back.
 */
public class VehicleAdapter extends ArrayAdapter<VehicleType> {

    public VehicleAdapter(Context context, List<VehicleType> types) {
        // The layout given to super is only used by ArrayAdapter's own getView. The override below
        // inflates the same layout itself.
        super(context, R.layout.lv_dialog_layout_v2, types);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one. Inflating with parent and false takes
        // layout params from the list without attaching the row, because the list attaches it
        // itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.lv_dialog_layout_v2, parent, false);
        // A null element in the list throws a NullPointerException at getName.
        VehicleType type = getItem(position);
        ((TextView) row.findViewById(R.id.tv_lv_item)).setText(type.getName());
        ((TextView) row.findViewById(R.id.tv_vehicle_name)).setText(type.getName());
        ((TextView) row.findViewById(R.id.tv_vehicle_id)).setText(type.getId());
        return row;
    }
}
