/*
 * Click handler that replaces the content frame with a new HomeFragment, the same swap
 * HomeBackKeyListener makes on back.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class HomeClickListener implements View.OnClickListener {
    final LoadAnnouncementFragment owner;

    HomeClickListener(LoadAnnouncementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HomeFragment fragment = new HomeFragment();
        FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        // Nothing is added to the back stack, so back does not restore the announcement screen.
        transaction.commit();
    }
}
