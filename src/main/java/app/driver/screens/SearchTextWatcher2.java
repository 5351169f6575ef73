/*
 * Filters the wallet lists as the search text changes, passing the full current text each time.
 * Page 0 of owner.viewPager filters WithdrawalsFragment.transactionAdapter and page 1 filters
 * TransactionFragment.adapter. Other pages are ignored. Any exception from a filter, such as an
 * adapter that is still null, is logged and swallowed.
 */
package app.driver.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher2 implements TextWatcher {
    final WalletFragment owner;

    SearchTextWatcher2(WalletFragment walletFragment) {
        this.owner = walletFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        if (this.owner.viewPager.getCurrentItem() == 0) {
            try {
                WithdrawalsFragment.transactionAdapter.filter(s.toString());
            } catch (Exception e) {
                Log.i("_catch", "no internet connection");
            }
        } else if (this.owner.viewPager.getCurrentItem() == 1) {
            try {
                TransactionFragment.adapter.filter(s.toString());
            } catch (Exception e) {
                Log.i("_catch", "no internet connection");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
