/*
 * Back button handler for the load filter screen that returns to the list the filter was opened
 * from.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackClickListener implements View.OnClickListener {
    final LoadFilterFragment owner;

    BackClickListener(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Fragment loadsFragment = null;
        // The static loadsType picks the list fragment, and that fragment's static origin field is
        // set to "back" before the commit; any unknown type returns without navigating.
        if (LoadFilterFragment.loadsType.equals("all_loads")) {
            loadsFragment = new LoadsFragment();
            LoadsFragment.navigationState = "back";
        } else if (LoadFilterFragment.loadsType.equals("my_loads")) {
            loadsFragment = new LoadsFragment2();
            LoadsFragment2.navigationSource = "back";
        } else if (LoadFilterFragment.loadsType.equals("my_bits")) {
            loadsFragment = new MyBitsFragment();
            MyBitsFragment.returnMode = "back";
        } else {
            return;
        }
        FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        // The fragment enters from the right and this screen exits to the left; the null-named
        // back stack entry lets system back reopen the filter.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        transaction.replace(R.id.frame_layout_content, loadsFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }
}
