/*
 * A self-rescheduling runnable that shows the minutes and seconds left until the current load's
 * deadline. It refreshes about once a second through the owner's delayHandler.
 */
package app.driver.screens;

import android.view.View;
import android.widget.TextView;

class CountdownTask implements Runnable {
    final LoadDetailFragment owner;

    CountdownTask(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    public void run() {
        // The runnable re-posts itself first, on every run including the expired case. The tick
        // therefore continues until its callbacks are removed from delayHandler.
        this.owner.delayHandler.postDelayed(this, 1000);
        this.owner.countDownLayout.setVisibility(View.VISIBLE);
        long now = System.currentTimeMillis();
        // Example: 125000 ms left gives minute (125000 / 60000) % 60 = 2 and second 125 % 60 = 5,
        // shown as 2 : 5.
        long difference = this.owner.currentLoad.getDeadlineMillis() - now;
        if (difference > 0) {
            long days = difference / 86400000;
            long hours = (difference / 3600000) % 24;
            int minute = (int) ((difference / 60000) % 60);
            int second = ((int) (difference / 1000)) % 60;
            this.owner.countDownMinuteText.setText(String.valueOf(minute));
            this.owner.twoPointsText.setText(" : ");
            this.owner.countDownSecondText.setText(String.valueOf(second));
            return;
        }
        // At or past the deadline, the countdown is hidden and a fixed status text is shown in its
        // place on every later tick.
        this.owner.countDownLayout.setVisibility(View.GONE);
        this.owner.auctionStatusText.setVisibility(View.VISIBLE);
        this.owner.auctionStatusText.setText("پایان زمان راننده برای اعلام آمادگی");
    }
}
