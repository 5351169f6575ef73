/*
 * On click, emits get_bank_info with an empty JSON payload on the shared socket, then opens the
 * wallet fragment's filterPanel.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.activity.MasterNavigation;

class BankInfoClickListener implements View.OnClickListener {
    final WalletFragment fragment;

    BankInfoClickListener(WalletFragment instance) {fragment = instance;}

    @Override
    public void onClick(View v) {
        MasterNavigation.socket.emit("get_bank_info","{}");
        fragment.filterPanel.open();
    }
}
