/*
 * Opens the filter screen in all-loads mode from the loads list, sliding it in with custom
 * animations.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenAllLoadsFilterListener implements View.OnClickListener {
    final LoadsFragment fragment;

    OpenAllLoadsFilterListener(LoadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Must be set before the new fragment's onCreateView, which calls equals on loadsType.
        LoadFilterFragment.loadsType = "all_loads";
        LoadFilterFragment fragment2 = new LoadFilterFragment();
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.frame_layout_content, fragment2);
        // Unlike the other screen changes here, this one is added to the back stack, so popping it
        // returns to the loads list.
        transaction.addToBackStack((String) null);
        transaction.commit();
    }
}
