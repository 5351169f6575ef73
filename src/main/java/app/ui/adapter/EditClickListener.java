/*
 * Starts editing a price offer. It stores the row's shown price, with the currency word removed,
 * and its description in AuctionAdapter's static fields, sets the dialog mode to edit, and then
 * opens the price dialog for the current load.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;

import app.driver.screens.LoadDetailFragment2;

import com.obnovan.bar.driver.customs.CustomDialogManager;

class EditClickListener implements View.OnClickListener {

    final AuctionAdapter.AuctionViewHolder holder;

    EditClickListener(AuctionAdapter.AuctionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CustomDialogManager.mode = "edit";
        AuctionAdapter.auctionFilter = holder.suggestedPriceValue.getText().toString().replace("تومان","");
        AuctionAdapter.auctionSort = holder.descriptionText.getText().toString();
        CustomDialogManager  customDialogManager = new CustomDialogManager((Activity) holder.itemView.getContext());
        customDialogManager.showPriceDialog(LoadDetailFragment2.currentLoad);
    }
}
