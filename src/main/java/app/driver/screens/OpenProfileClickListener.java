/*
 * On click, replaces the content frame with a new PointsFragment. The transaction is not added to
 * the back stack, so the system back action does not undo it.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenProfileClickListener implements View.OnClickListener {
    final HomeFragment owner;

    OpenProfileClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PointsFragment pointsFragment = new PointsFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, pointsFragment);
        transaction.commit();
    }
}
