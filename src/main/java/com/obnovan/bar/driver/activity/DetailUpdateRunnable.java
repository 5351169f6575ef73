/*
 * Rebuilds ContactUsFragment's support-ticket list on the UI thread from a socket payload. The
 * payload's first argument goes to StaticDataLoader.loadTickets as a string, and the resulting
 * StaticDataLoader.tickets feed a fresh TicketAdapter placed in the fragment's static list.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.driver.screens.ContactUsFragment;
import app.ui.adapter.TicketAdapter;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class DetailUpdateRunnable implements Runnable {
    final DetailUpdateCallback owner;
    final Object[] args;

    DetailUpdateRunnable(final DetailUpdateCallback owner, final Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_ticket", args[0].toString());
        StaticDataLoader.loadTickets(args[0].toString());
        // Each update builds a new adapter and attaches it, instead of refilling the previous one.
        ContactUsFragment.pagerAdapter = new TicketAdapter(StaticDataLoader.tickets);
        ContactUsFragment.ticketList.setLayoutManager(new LinearLayoutManager(owner.navigation));
        ContactUsFragment.ticketList.setAdapter(ContactUsFragment.pagerAdapter);
        ContactUsFragment.pagerAdapter.notifyDataSetChanged();
    }
}
