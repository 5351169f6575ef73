package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class ListUpdateCallback implements Emitter.Listener {
    final MasterNavigation navigation;

    ListUpdateCallback(final MasterNavigation navigation) {
        this.navigation = navigation;
    }

    // Called off the UI thread; the list is rebuilt on the UI thread.
    @Override
    public void call(final Object... args) {
        // With a null navigation the update is dropped, not queued.
        if (navigation != null)
            navigation.runOnUiThread(new ListUpdateRunnable(this, args));

    }
}
