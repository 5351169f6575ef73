/*
 * Socket listener that receives a single load payload and logs it. On the UI thread it sets
 * LoadDetailFragment2's static modes to the link-message mode and parses the payload into
 * StaticDataLoader as an initial load. It then replaces the main content frame with a new
 * LoadDetailFragment2.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.driver.screens.LoadDetailFragment2;
import androidx.fragment.app.FragmentTransaction;
import io.socket.emitter.Emitter;

class LinkLoadCallback implements Emitter.Listener {

    final MasterNavigation navigation;

    LinkLoadCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(final Object... args) {

        // args[0] is read on the socket thread; an empty args array would throw here, before any
        // UI work is posted.
        Log.i("_load_response_single", args[0].toString());

        // The event comes on the socket's thread, so the loads and the screen change on the UI thread.
        navigation.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadDetailFragment2.fragmentMode = "notified_load_link_message";
                LoadDetailFragment2.lastMode = "notified_load_link_message";

                // The payload is loaded before the fragment is created and committed, so
                // StaticDataLoader already holds it when the fragment is attached.
                StaticDataLoader.loadLoads(args[0].toString(), "initial");

                LoadDetailFragment2 loadDetailFragment =
                        new LoadDetailFragment2();

                FragmentTransaction fragmentTransaction2 =
                        navigation.getSupportFragmentManager().beginTransaction();
                fragmentTransaction2.replace(R.id.frame_layout_content, loadDetailFragment);
                fragmentTransaction2.commit();
            }
        });
    }
}
