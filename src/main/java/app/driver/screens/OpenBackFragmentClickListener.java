/*
 * Back button of the points screen. It replaces the content frame with a new HomeFragment, with no
 * animation and no back stack entry, so this replace cannot be popped.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenBackFragmentClickListener implements View.OnClickListener {
    final PointsFragment owner;

    OpenBackFragmentClickListener(PointsFragment pointsFragment) {
        this.owner = pointsFragment;
    }

    public void onClick(View view) {
        HomeFragment fragment = new HomeFragment();
        FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
