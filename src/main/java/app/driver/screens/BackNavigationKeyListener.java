/*
 * When the back key is released on the contact-us screen, it returns to either a new FirstFragment
 * or a new HomeFragment. The choice follows the static selectedTitle, and the content frame is
 * replaced without adding a back-stack entry.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackNavigationKeyListener implements View.OnKeyListener {

    final ContactUsFragment owner;

    BackNavigationKeyListener(ContactUsFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Fires on ACTION_UP, so the key-down half of the press does nothing except get consumed
        // by the return below.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // With any other title value, the screen stays as it is; a null title would throw on
            // equals.
            if (owner.selectedTitle.equals("first")) {
                Fragment fragment = new FirstFragment();
                FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout_content, fragment);
                transaction.commit();
            } else if (owner.selectedTitle.equals("home")){
                Fragment fragment = new HomeFragment();
                FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout_content, fragment);
                transaction.commit();
            }
        }
        // Every key event reaching this view is reported as consumed, whether it is back or not
        // and whether it is down or up.
        return true;
    }
}
