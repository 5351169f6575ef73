/*
 * Handles the hardware back key on the load detail screen by returning to the list the user came
 * from, picked by the static LoadDetailFragment.listType. Each known list type maps to one list
 * fragment. The listener sets that fragment's static return flag to "back", replaces the content
 * frame with a new instance using left-to-right slide animations, and records the transaction on
 * the back stack. For the two load lists it also removes owner.refreshTask from
 * owner.refreshHandler, so the periodic refresh stops once the detail screen is left.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackKeyListener9 implements View.OnKeyListener {
    final LoadDetailFragment owner;

    BackKeyListener9(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a back key going down is acted on. The back key's up event and every other key
        // return false and fall through to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    // A plain list and its filtered variant lead to the same fragment; for
                    // example, both "all_loads" and "all_loads_filter" return to LoadsFragment. A
                    // listType matching none of the six values returns false and does nothing. A
                    // null listType throws here.
                    if (LoadDetailFragment.listType.equals("all_loads") || LoadDetailFragment.listType.equals("all_loads_filter")) {
                        // The static flag is written before commit, which runs later on the main
                        // thread, so it is already set when the new fragment builds its view.
                        LoadsFragment.navigationState = "back";
                        LoadsFragment loadsFragment = new LoadsFragment();
                        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                        transaction.replace(R.id.frame_layout_content, loadsFragment);
                        transaction.addToBackStack((String) null);
                        transaction.commit();

                        try {
                            // Any exception from removing the task is swallowed, so the navigation
                            // already committed still counts as handled and the key is consumed.
                            owner.refreshHandler.removeCallbacks(owner.refreshTask);
                        } catch (Exception ignored) {
                        }
                        return true;
                    } else if (LoadDetailFragment.listType.equals("my_loads") || LoadDetailFragment.listType.equals("my_loads_filter")) {
                        LoadsFragment2.navigationSource = "back";
                        LoadsFragment2 loads2Fragment = new LoadsFragment2();
                        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                        transaction.replace(R.id.frame_layout_content, loads2Fragment);
                        transaction.addToBackStack((String) null);
                        transaction.commit();
                        try {
                            owner.refreshHandler.removeCallbacks(owner.refreshTask);
                        } catch (Exception ignored) {
                        }
                        return true;
                    } else if (LoadDetailFragment.listType.equals("my_bits") || LoadDetailFragment.listType.equals("my_bits_filter")) {
                        // Unlike the two load branches, this branch leaves owner.refreshHandler
                        // running.
                        MyBitsFragment.returnMode = "back";
                        MyBitsFragment myBitsFragment = new MyBitsFragment();
                        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                        transaction.replace(R.id.frame_layout_content, myBitsFragment);
                        transaction.addToBackStack((String) null);
                        transaction.commit();
                        return true;
                    } else
                        return false;
                } else
                    return false;
            } else
                return false;
        } else
            return false;
    }
}
