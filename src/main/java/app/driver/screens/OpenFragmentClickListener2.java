/*
 * On click, replaces the content frame of the LoadDetailFragment's activity with a new
 * RatingFragment, which slides in from the right.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenFragmentClickListener2 implements View.OnClickListener{

    final LoadDetailFragment fragment;

    OpenFragmentClickListener2(LoadDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RatingFragment thirdFragment = new RatingFragment();
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        fragmentTransaction.replace(R.id.frame_layout_content, thirdFragment);
        // Because the change goes on the back stack, back returns to the screen that was replaced.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
