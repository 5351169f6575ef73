/*
 * Handles a click on the load-detail screen's back control and mirrors the back-key listener's
 * mode table. It maps LoadDetailFragment2.fragmentMode to a list or detail fragment and sets that
 * class's static return marker. It then replaces the content frame with a slide animation and adds
 * a back-stack entry. The owner's countdown callback is removed on every click, whether or not a
 * target was found.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.adapter.LoadsAdapter;

import com.obnovan.bar.driver.R;

class BackPressClickListener implements View.OnClickListener {

    final LoadDetailFragment2 owner;

    BackPressClickListener(LoadDetailFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Stays null when the mode matches no case, which skips the transaction below.
        Fragment fragment = null;
        String fragmentMode = LoadDetailFragment2.fragmentMode;
        if (fragmentMode.equals("all_loads") || fragmentMode.equals("all_loads_filter") || fragmentMode.equals("all_loads_filter_inquiry")) {
            LoadsFragment.navigationState = "back";
            fragment = new LoadsFragment();
        } else if (fragmentMode.equals("my_loads") || fragmentMode.equals("my_loads_filter")) {
            LoadsFragment2.navigationSource = "back";
            fragment = new LoadsFragment2();
        } else if (fragmentMode.equals("my_bits") || fragmentMode.equals("my_bits_filter")) {
            MyBitsFragment.returnMode = "back";
            fragment = new MyBitsFragment();
        } else if (fragmentMode.equals("detail"))
            fragment = new LoadDetailFragment();
        else if (fragmentMode.equals("notified_load_dialog") || fragmentMode.equals("notified_load_notification") || fragmentMode.equals("notified_load_link_message")) {
            // Applies the same empty-filter default as the key path: "all_loads" is used only when
            // no filter was set.
            if (LoadsAdapter.loadFilter.isEmpty()) {
                LoadsAdapter.loadFilter = "all_loads";
            }
            fragment = new LoadsFragment();
            LoadsFragment.returnTarget = "home";
        }

        // With an unmatched mode the click shows no change, but the countdown is still cancelled
        // below.
        if (fragment != null) {
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            // Entering from the left and exiting to the right makes the change read as a step
            // back.
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.replace(R.id.frame_layout_content, fragment);
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
        // Exceptions during cleanup, such as those from an unset handler, are ignored so the click
        // cannot crash here.
        try{
            owner.countDownHandler.removeCallbacks(owner.countDownRunnable);
        }catch (Exception ignored){}
    }
}
