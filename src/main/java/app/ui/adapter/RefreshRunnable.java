/*
 * Reads the clock once and hands that same time to updateCountdown of every holder in
 * adapter.boundHolders, holding that list's lock for the whole loop; it does not re-post itself.
 */
package app.ui.adapter;

/**
 * Posted on the main thread once a second: moves the countdown of every bound load row on.
 */
class RefreshRunnable implements Runnable {

    final LoadsAdapter adapter;

    RefreshRunnable(LoadsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        synchronized (adapter.boundHolders) {
            for (LoadsAdapter.LoadViewHolder holder : adapter.boundHolders) {
                holder.updateCountdown(now);
            }
        }
    }
}
