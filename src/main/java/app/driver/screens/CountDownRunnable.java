/*
 * Each run re-posts itself on the owner's countDownHandler, then compares the deadline of
 * LoadDetailFragment2.currentLoad with the clock: while time remains it fills the day, hour,
 * minute and second texts, otherwise it swaps the price-entry views for the auction status panel.
 * Stopping it needs its callbacks removed from that handler.
 */
package app.driver.screens;

import android.view.View;

/**
 * Redraws the auction countdown once a second from the current load's deadline.
 */
class CountDownRunnable implements Runnable {
    final LoadDetailFragment2 owner;

    CountDownRunnable(LoadDetailFragment2 loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    @Override
    public void run() {
        // The next tick is posted before the deadline check, so the runnable keeps rescheduling
        // itself every second even after expiry.
        owner.countDownHandler.postDelayed(this, 1000);
        long now = System.currentTimeMillis();
        // The deadline is compared with currentTimeMillis, so it is an epoch time in milliseconds;
        // a diff of exactly 0 counts as expired.
        long diff = LoadDetailFragment2.currentLoad.getDeadline() - now;
        // Example: diff = 90061000 ms shows 1 day, 1 hour, 1 minute and 1 second.
        if (diff > 0) {
            // Days are not wrapped, so a load due in 40 days shows 40.
            long days = diff / 86400000L;
            int hours = (int) ((diff / 3600000) % 24);
            int minutes = (int) ((diff / 60000) % 60);
            int seconds = (int) (diff / 1000) % 60;
            owner.countDownDayText.setText(String.valueOf(days));
            owner.countDownHourText.setText(String.valueOf(hours));
            owner.countDownMinuteText.setText(String.valueOf(minutes));
            owner.countDownSecondText.setText(String.valueOf(seconds));
            return;
        }
        // Once the deadline has passed, price entry is hidden and the auction status panel is
        // shown instead.
        LoadDetailFragment2.priceRegisterButton.setVisibility(View.GONE);
        owner.priceRuleText.setVisibility(View.GONE);
        owner.countDownRel.setVisibility(View.GONE);
        owner.auctionStatusRel.setVisibility(View.VISIBLE);
    }
}
