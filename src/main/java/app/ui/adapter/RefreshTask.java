/*
 * Bridges the adapter's Timer thread to its Handler by posting refreshRunnable on each tick, so
 * that runnable runs on the handler's thread.
 */
package app.ui.adapter;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
    final LoadsAdapter adapter;

    RefreshTask(LoadsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.handler.post(adapter.refreshRunnable);
    }
}
