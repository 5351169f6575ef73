/*
 * Forwards a click on a destination row to the adapter's header view, as if the header itself were
 * clicked.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

class ItemViewClickListener implements View.OnClickListener {
    final DestinationAdapter.DestinationHolder holder;
    final DestinationAdapter owner;

    ItemViewClickListener(DestinationAdapter.DestinationHolder holder, DestinationAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Any exception, a null header view included, is caught and only logged, so the click then
        // does nothing.
        try {
            holder.adapter.headerView.callOnClick();
        } catch (Exception e) {
            Log.i("_catch", "MultipleDesAdapter without itemView argument");
        }
    }
}
