/*
 * Handles the back key on the load filter screen with three branches, one per list screen. Each
 * branch first writes "back" into a static field of the target fragment class, then runs the same
 * transaction: slide animations, a replace of frame_layout_content, and an unnamed back stack
 * entry.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

/**
 * Reopens the list screen the filter came from, chosen by loadsType.
 * Only the key-up event acts, so one press runs this once. Returning true consumes
 * every key, even when loadsType matches no branch.
 */
class BackKeyListener implements View.OnKeyListener {
    /**
     * The filter fragment whose host activity supplies the fragment manager. getActivity() is
     * called when the key arrives, so the fragment must still be attached at that point.
     */
    final LoadFilterFragment owner;

    BackKeyListener(LoadFilterFragment loadFilterFragment) {
        this.owner = loadFilterFragment;
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (LoadFilterFragment.loadsType.equals("all_loads")) {
                Fragment fragment = new LoadsFragment();
                // The flag is set before the replace, so it is already in place when the new
                // fragment builds its view.
                LoadsFragment.navigationState = "back";
                FragmentManager fm = this.owner.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                transaction.replace(R.id.frame_layout_content, fragment);
                // The replace is recorded without a name, so popping the back stack brings the
                // filter screen back.
                transaction.addToBackStack(null);
                transaction.commit();
            } else if (LoadFilterFragment.loadsType.equals("my_loads")) {
                Fragment fragment = new LoadsFragment2();
                LoadsFragment2.navigationSource = "back";
                FragmentManager fm = this.owner.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                transaction.replace(R.id.frame_layout_content, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            } else if (LoadFilterFragment.loadsType.equals("my_bits")) {
                Fragment fragment = new MyBitsFragment();
                // MyBitsFragment reads returnMode in onCreateView. With "back" it refills its list
                // from StaticDataLoader.loadList instead of emitting a socket request.
                MyBitsFragment.returnMode = "back";
                FragmentManager fm = this.owner.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                transaction.replace(R.id.frame_layout_content, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
        return true;
    }
}
