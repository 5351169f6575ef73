/*
 * Runs on the UI thread to refresh the transaction list from a socket payload. It parses args[0]
 * into StaticDataLoader.transactions and sets a fresh adapter and layout manager on
 * TransactionFragment's static list. It then shows or hides the empty-list text and closes a
 * pending pull-to-refresh with a snackbar. TransactionFragment's static views must already exist
 * when this runs.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.driver.screens.TransactionFragment;
import app.ui.adapter.TransactionAdapter;

import com.google.android.material.snackbar.Snackbar;

class WalletUpdateRunnable implements Runnable {

    /**
     * The callback that created this runnable; only its navigation activity is used, as the layout
     * manager's context.
     */
    final MasterNavigationCallback owner;
    final Object[] args;

    WalletUpdateRunnable(MasterNavigationCallback owner, Object[] args) {

        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        Log.i("_wallet", args[0].toString());

        StaticDataLoader.loadWallet(args[0].toString());

        TransactionFragment.adapter = new TransactionAdapter(StaticDataLoader.transactions);
        TransactionFragment.transactionList.setLayoutManager(new LinearLayoutManager(owner.navigation));
        TransactionFragment.transactionList.setAdapter(TransactionFragment.adapter);

        TransactionFragment.adapter.notifyDataSetChanged();

        if (StaticDataLoader.transactions.size() != 0) {

            TransactionFragment.loadingIndicator.hide();
            TransactionFragment.emptyText.setVisibility(View.INVISIBLE);
        } else {

            TransactionFragment.loadingIndicator.hide();
            TransactionFragment.emptyText.setVisibility(View.VISIBLE);
            // The empty text is rewritten here, so it shows this message whatever it held before.
            TransactionFragment.emptyText.setText("لیست تراکنش های شما خالی است .");
        }

        if (TransactionFragment.refreshing) {

            TransactionFragment.refreshLayout.setRefreshing(false);
            TransactionFragment.snackbar = Snackbar.make(
                    TransactionFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarTinter.tintTertiary(TransactionFragment.snackbar);
            TransactionFragment.snackbar.show();
            // Cleared last, so a later event that did not come from a refresh does not show the
            // snackbar.
            TransactionFragment.refreshing = false;
        }
    }
}
