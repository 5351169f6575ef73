/*
 * Key listener for the announcement screen that returns to HomeFragment when back is released.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class HomeBackKeyListener implements View.OnKeyListener {
    final LoadAnnouncementFragment owner;

    HomeBackKeyListener(LoadAnnouncementFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Releasing back swaps in the home screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            HomeFragment fragment = new HomeFragment();
            FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
            // Replaced without a back stack entry, so back from home does not reopen this screen.
            transaction.replace(R.id.frame_layout_content, fragment);
            transaction.commit();
        }
        // True is returned for every key and action, so the down half of back and all other keys
        // are swallowed here.
        return true;
    }
}
