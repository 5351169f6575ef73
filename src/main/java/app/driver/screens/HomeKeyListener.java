/*
 * Sends the MyBitsFragment screen back to a new HomeFragment when the back key goes down, by
 * replacing the content frame.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class HomeKeyListener implements View.OnKeyListener {
    final MyBitsFragment owner;

    HomeKeyListener(MyBitsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
                    HomeFragment homeFragment = new HomeFragment();
                    FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout_content, homeFragment);
                    // The replace is not added to the back stack, so pressing back afterwards does
                    // not bring the previous screen back.
                    transaction.commit();
                    return true;
                }
            }
            // Every path returns true, so this view consumes all keys, including the back key up
            // and any non-back key, and none reach default handling.
            return true;
        } else {
            return true;
        }
    }
}
