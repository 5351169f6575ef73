/*
 * When back is pressed on the my-loads list, it shows a new HomeFragment and adds no back-stack
 * entry.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackToHomeKeyListener2 implements View.OnKeyListener {

    final LoadsFragment2 owner;

    BackToHomeKeyListener2(LoadsFragment2 owner){
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // The outer if has no braces and governs only the inner block; the return below runs for
        // every event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Fragment fragment = new HomeFragment();
                FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout_content, fragment);
                transaction.commit();
            }
        // Every key event is reported as consumed, including non-back keys and back key-up events.
        return true;
    }
}
