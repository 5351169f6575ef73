/*
 * Runs on the UI thread after a withdrawals response arrives. It parses the payload into
 * StaticDataLoader.payments, rebinds the withdrawals list and shows or hides the empty message. If
 * a pull-to-refresh was pending, it also stops the spinner and confirms with a snackbar. Every
 * view it touches is a static field of WithdrawalsFragment, so that fragment's views must already
 * be set up.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.driver.screens.WithdrawalsFragment;
import app.ui.adapter.TransactionAdapter2;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.google.android.material.snackbar.Snackbar;

class RefreshWithdrawalsRunnable implements Runnable {
    final SocketEventListener owner;
    final Object[] args;

    RefreshWithdrawalsRunnable(SocketEventListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        // The first event argument, converted to a string, is the whole payload. An event with no
        // arguments throws here.
        Log.i("_withdraw", this.args[0].toString());
        StaticDataLoader.loadPayments(this.args[0].toString());
        // A new adapter is built over the freshly parsed payments on every response, so the list
        // never keeps rows from an earlier response.
        WithdrawalsFragment.transactionAdapter = new TransactionAdapter2(StaticDataLoader.payments);
        WithdrawalsFragment.transactionList.setLayoutManager(new LinearLayoutManager(this.owner.masterNavigation));
        WithdrawalsFragment.transactionList.setAdapter(WithdrawalsFragment.transactionAdapter);
        WithdrawalsFragment.transactionAdapter.notifyDataSetChanged();
        // The loading indicator is hidden either way. The empty message is shown only when no
        // payments were parsed.
        if (StaticDataLoader.payments.size() != 0) {
            WithdrawalsFragment.loadingIndicator.hide();
            WithdrawalsFragment.emptyView.setVisibility(View.INVISIBLE);
        } else {
            WithdrawalsFragment.loadingIndicator.hide();
            WithdrawalsFragment.emptyView.setVisibility(View.VISIBLE);
            WithdrawalsFragment.emptyView.setText("لیست تسویه حساب های شما خالی است .");
        }
        // The flag is cleared after the snackbar, so one pull-to-refresh gives exactly one
        // confirmation.
        if (WithdrawalsFragment.pendingRefresh) {
            WithdrawalsFragment.refreshLayout.setRefreshing(false);
            WithdrawalsFragment.snackbar = Snackbar.make(WithdrawalsFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarTinter.tintTertiary(WithdrawalsFragment.snackbar);
            WithdrawalsFragment.snackbar.show();
            WithdrawalsFragment.pendingRefresh = false;
        }
    }
}
