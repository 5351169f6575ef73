/*
 * Runs on the UI thread with a socket payload. It loads the first argument into StaticDataLoader's
 * bit list in "initial" mode, then rebuilds LoadDetailFragment2's shared auction adapter and
 * recycler from that list.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.driver.screens.LoadDetailFragment2;
import app.ui.adapter.AuctionAdapter;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class BitsResultRunnable implements Runnable {

    final BitsListener owner;
    final Object[] args;

    BitsResultRunnable( final BitsListener owner,  final Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_bits", this.args[0].toString());
        StaticDataLoader.loadBits(this.args[0].toString(),"initial");
        // A new adapter over bitList replaces any earlier one, so the recycler shows the list just
        // loaded.
        LoadDetailFragment2.auctionAdapter = new AuctionAdapter(StaticDataLoader.bitList);
        // The navigation activity serves as the layout manager's context.
        LoadDetailFragment2.auctionsRecycler.setLayoutManager(new LinearLayoutManager(this.owner.navigation));
        LoadDetailFragment2.auctionsRecycler.setAdapter(LoadDetailFragment2.auctionAdapter);
        LoadDetailFragment2.auctionAdapter.notifyDataSetChanged();
    }
}
