package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class DetailUpdateCallback implements Emitter.Listener {

    final MasterNavigation navigation;

    DetailUpdateCallback(final MasterNavigation navigation) {
        this.navigation = navigation;
    }

    // Called off the UI thread; the ticket list is rebuilt on the UI thread.
    @Override
    public void call(final Object... args) {
        // With a null navigation the update is dropped, not queued.
        if (navigation != null)
            navigation.runOnUiThread(new DetailUpdateRunnable(this, args));

    }

}
