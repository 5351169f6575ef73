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

        // Every back event leads to a new HomeFragment. Returning true for all keys means none
        // pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = new HomeFragment();
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, fragment);
            transaction.commit();
        }
        return true;
    }
}
