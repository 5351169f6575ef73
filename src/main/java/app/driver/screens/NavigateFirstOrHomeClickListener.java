package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

/**
 * Click counterpart of BackNavigationKeyListener. It returns to FirstFragment or HomeFragment
 * according to selectedTitle.
 */
class NavigateFirstOrHomeClickListener implements View.OnClickListener {

    final ContactUsFragment owner;

    NavigateFirstOrHomeClickListener(ContactUsFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any value other than "first" or "home" makes the click do nothing.
        if (owner.selectedTitle.equals("first")) {
            Fragment fragment = new FirstFragment();
            FragmentTransaction transaction = owner.e().g().a();
            transaction.b(R.id.frame_layout_content, fragment);
            transaction.a();
        } else if (owner.selectedTitle.equals("home")){
            Fragment fragment = new HomeFragment();
            FragmentTransaction transaction = owner.e().g().a();
            transaction.b(R.id.frame_layout_content, fragment);
            transaction.a();
        }
    }
}
