/*
 * Counts a dialog's timeout down by one second per run and writes the whole seconds left into the
 * timer view. When none remain, it dismisses the dialog and stops.
 */
package com.obnovan.bar.driver.customs;

import android.util.Log;

class CountdownTicker implements Runnable {
    final CustomDialogManager.CountdownTimer holder;
    CountdownTicker(CustomDialogManager.CountdownTimer holder) { this.holder = holder; }
    @Override public void run() {
        // reschedules itself every second until the timeout runs out
        holder.handler.postDelayed(this, 1000);
        holder.timeoutMillis -= 1000;
        if (holder.timeoutMillis > 0) {
            int minutes = (int) holder.timeoutMillis / 1000;
           holder. timerView.setText(String.valueOf(minutes));
        } else {
            Log.i("_dialog_dismiss",holder.loadIdView.getText().toString());
            try{holder.dialog.dismiss();}
            catch (Exception e) {}
            // postDelayed at the top has already queued another run, so the chain ends only
            // through this removal of holder.tick.
            holder.handler.removeCallbacks(holder.tick);
        }
    }
}
