/*
 * Handles the back control on the loads list: it reads the static LoadsFragment.returnTarget to
 * choose the screen to return to, then swaps a new instance of that screen into
 * frame_layout_content.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.obnovan.bar.driver.R;

class BackButtonListener implements View.OnClickListener {
    final LoadsFragment fragment;

    BackButtonListener(LoadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Fragment target;
        // returnTarget is static and set outside this class. It must be non-null, since equals is
        // called on it. Any value other than "first" or "home" returns early and leaves the
        // current screen in place.
        if (LoadsFragment.returnTarget.equals("first")) {
            target = new FirstFragment();
        } else if (LoadsFragment.returnTarget.equals("home")) {
            target = new HomeFragment();
        } else {
            return;
        }
        // replace drops whatever fragment holds the content frame, and no back-stack entry is
        // added.
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, target);
        transaction.commit();
    }
}
