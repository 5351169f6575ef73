/*
 * Handles a click on the contact-us screen's back control. A selectedTitle of "first" leads to a
 * new FirstFragment, and "home" leads to a new HomeFragment. Both replace the content frame
 * without a back-stack entry.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class NavigateFirstOrHomeClickListener implements View.OnClickListener {

    final ContactUsFragment owner;

    NavigateFirstOrHomeClickListener(ContactUsFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // selectedTitle is static and is set by whichever screen opened ContactUsFragment; for
        // example, StartFirstClickListener sets "first". Any other value makes the click do
        // nothing.
        if (owner.selectedTitle.equals("first")) {
            Fragment fragment = new FirstFragment();
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, fragment);
            transaction.commit();
        } else if (owner.selectedTitle.equals("home")){
            Fragment fragment = new HomeFragment();
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, fragment);
            transaction.commit();
        }
    }
}
