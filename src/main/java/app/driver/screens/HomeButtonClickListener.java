/*
 * A tap from the my-loads list replaces the content frame with a new HomeFragment and adds no
 * back-stack entry, so the fragment manager has no entry for returning to the list.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class HomeButtonClickListener implements View.OnClickListener {

    final LoadsFragment2 owner;

    HomeButtonClickListener(LoadsFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = new HomeFragment();

        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
