/*
 * Shows the vehicle alert string in the row holder's message dialog when the view is clicked.
 */
package app.ui.adapter;

import android.view.View;

import com.obnovan.bar.driver.R;

class VehicleAlertClickListener implements View.OnClickListener {

    final AuctionAdapter.AuctionViewHolder holder;

    VehicleAlertClickListener(AuctionAdapter.AuctionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The text is read from the row's resources at click time.
        holder.messageDialog.showMessageDialog(holder.itemView.getResources().getString(R.string.str_vehicle_alert));
    }
}
