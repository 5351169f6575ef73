/*
 * Closes the wallet fragment's filterPanel when the bound view is clicked, and does nothing else.
 */
package app.driver.screens;

import android.view.View;

class ActionClickListener3 implements View.OnClickListener {
    final WalletFragment fragment;

    ActionClickListener3(WalletFragment instance) {fragment = instance;}

    @Override
    public void onClick(View v) {
        // Opens the increase credit dialog.
        fragment.filterPanel.close();
    }
}
