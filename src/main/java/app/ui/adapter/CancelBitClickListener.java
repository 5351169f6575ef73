/*
 * Handles the delete button on the driver's own bid row by emitting a "cancel_bit" event on
 * MasterNavigation's shared socket, carrying the current load id from LoadDetailFragment2.
 */
package app.ui.adapter;

import android.view.View;

import app.driver.screens.LoadDetailFragment2;

import com.obnovan.bar.driver.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class CancelBitClickListener implements View.OnClickListener {
	final AuctionAdapter.AuctionViewHolder holder;
	CancelBitClickListener(AuctionAdapter.AuctionViewHolder holder) { this.holder = holder; }
	@Override
	public void onClick(View v) {
    // --- remove an existing bit;
        JSONObject cancelBitJsonParams = new JSONObject();
        try {
            // If put fails, the stack trace is printed and the event is still emitted, with an
            // empty object.
            cancelBitJsonParams.put("load_id", LoadDetailFragment2.loadId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.emit("cancel_bit" , cancelBitJsonParams);
    }}
