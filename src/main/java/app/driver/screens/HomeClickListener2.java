/*
 * Opens MessagesFragment from the home screen by replacing the content frame, without a back-stack
 * entry.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class HomeClickListener2 implements View.OnClickListener {

    final HomeFragment owner;

    HomeClickListener2(HomeFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The static currentPage is set before the fragment is created, so the value is in place
        // when the new fragment is built and shown.
        MessagesFragment.currentPage = "home";
        Fragment fragment = new MessagesFragment();

        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
