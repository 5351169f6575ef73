/*
 * Opens the profile of the current load's member. It writes "my_load" to
 * MemberProfileFragment.memberType and the member id to LoadDetailFragment.screenMode, which that
 * fragment reads in onCreateView to choose the id it requests, then shows the profile.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class MemberDetailClickListener implements View.OnClickListener {
    final LoadDetailFragment owner;

    MemberDetailClickListener(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MemberProfileFragment.memberType = "my_load";
        LoadDetailFragment.screenMode = owner.currentLoad.getMemberId();
        MemberProfileFragment memberProfileFragment = new MemberProfileFragment();
        FragmentTransaction transaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        // Using add rather than replace keeps the detail screen alive underneath, and the back
        // stack entry lets back remove only the profile.
        transaction.add(R.id.frame_layout_content, memberProfileFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }
}
