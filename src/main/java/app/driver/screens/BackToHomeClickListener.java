/*
 * On click, replaces the owner activity's content frame with a new HomeFragment.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackToHomeClickListener implements View.OnClickListener {
    final MyBitsFragment owner;

    BackToHomeClickListener(MyBitsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        // No addToBackStack call is made, so the back key cannot undo this replace.
        transaction.replace(R.id.frame_layout_content, homeFragment);
        transaction.commit();
    }
}
