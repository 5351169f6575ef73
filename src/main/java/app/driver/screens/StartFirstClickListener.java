/*
 * Opens ContactUsFragment from FirstFragment by replacing the content frame, without a back-stack
 * entry.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class StartFirstClickListener implements View.OnClickListener {

    final FirstFragment owner;

    StartFirstClickListener(FirstFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // selectedTitle is static and is set before navigating, so ContactUsFragment's back key
        // and back button both lead to a new FirstFragment.
        ContactUsFragment.selectedTitle = "first";
        Fragment fragment = new ContactUsFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
