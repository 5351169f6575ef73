/*
 * Opens MemberProfileFragment on top of the load detail screen and passes its inputs through
 * static fields instead of arguments.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class LoadClickListener implements View.OnClickListener {

    final LoadDetailFragment2 owner;

    LoadClickListener(LoadDetailFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // memberType "load" and a sessionToken taken from the static currentLoad are set first.
        // currentLoad must be non-null or getToken throws.
        MemberProfileFragment.memberType = "load";
        LoadDetailFragment2.sessionToken = LoadDetailFragment2.currentLoad.getToken();
        Fragment memberProfileFragment = new MemberProfileFragment();
        // The fragment manager comes from the clicked view's context, which must be a
        // FragmentActivity or the cast throws ClassCastException.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        // Uses add, not replace, so the detail screen stays underneath. The back-stack entry lets
        // back remove only the profile and show the detail again.
        fragmentTransaction.add(R.id.frame_layout_content, memberProfileFragment);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }
}
