/*
 * Loads process messages from the first socket argument into StaticDataLoader.processMessages and
 * rebinds LoadDetailFragment's static recycler to a new LoadMessageAdapter over that list, all on
 * the UI thread.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.driver.screens.LoadDetailFragment;
import app.ui.adapter.LoadMessageAdapter;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class ProcessMessageRunnable implements Runnable {

    final ProcessMessageCallback owner;
    final Object[] args;


    ProcessMessageRunnable(ProcessMessageCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_process_message", args[0].toString());
        StaticDataLoader.loadProcessMessages(args[0].toString());
        // A new adapter is created for every message and replaces the previous one in the static
        // field before it is attached to the recycler.
        LoadDetailFragment.adapter = new LoadMessageAdapter(StaticDataLoader.processMessages);
        LoadDetailFragment.loadProcessRecycler.setLayoutManager(new LinearLayoutManager(owner.activity));
        LoadDetailFragment.loadProcessRecycler.setAdapter(LoadDetailFragment.adapter);
        LoadDetailFragment.adapter.notifyDataSetChanged();

    }
}
