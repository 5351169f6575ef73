/*
 * Handles the back key for WalletFragment and returns to a new HomeFragment without a back-stack
 * entry.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class SeBackKeyListener implements View.OnKeyListener {

    final WalletFragment owner;

    SeBackKeyListener(WalletFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Releasing the back key leads to a new HomeFragment. Only back events are consumed;
        // other keys pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Fragment fragment = new HomeFragment();
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, fragment);
            transaction.commit();
        }
        // A back key-down is also consumed even though it does not navigate, so the system sees
        // neither half of the back press.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
