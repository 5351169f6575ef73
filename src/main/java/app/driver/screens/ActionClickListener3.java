package app.driver.screens;

import android.view.View;

class ActionClickListener3 implements View.OnClickListener {
    final WalletFragment fragment;

    ActionClickListener3(WalletFragment instance) {fragment = instance;}

    @Override
    public void onClick(View v) {
        // Only closes the panel; nothing is sent or saved.
        fragment.filterPanel.close();
    }
}
