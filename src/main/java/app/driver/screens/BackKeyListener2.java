/*
 * Key listener that turns a press of the back key into MyInfoFragment.onBackClicked.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener2 implements View.OnKeyListener {
    final MyInfoFragment owner;

    BackKeyListener2(MyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of back is consumed; the matching up event and every other key
        // return false and pass on.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        this.owner.onBackClicked();
        return true;
    }
}
