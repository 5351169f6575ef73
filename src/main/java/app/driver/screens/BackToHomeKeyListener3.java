/*
 * Returns from the points screen to a new HomeFragment when the back key is released, using a
 * replace with no back stack entry.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackToHomeKeyListener3 implements View.OnKeyListener {
    final PointsFragment owner;

    BackToHomeKeyListener3(PointsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts on key up only, so once a press.
        if ((keyCode == android.view.KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            HomeFragment homeFragment = new HomeFragment();
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, homeFragment);
            transaction.commit();
        }
        // True is returned for every key and action, so this view consumes all key events it
        // receives, including the back key down that comes before the handled up.
        return true;
    }
}
