package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

/**
 * Only key up of back acts, so the home replace runs once a press. Every key is consumed, and no
 * back stack entry is added.
 */
class BackToHomeKeyListener implements View.OnKeyListener {
    final PrizeFragment owner;

    BackToHomeKeyListener(PrizeFragment prizeFragment) {
        this.owner = prizeFragment;
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            HomeFragment fragment = new HomeFragment();
            FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, fragment);
            transaction.commit();
        }
        return true;
    }
}
