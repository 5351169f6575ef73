/*
 * Sends the numbers collected by RecommendSendListener over MasterNavigation.socket as an
 * insert_referrals event. It then replaces frame_layout_content with a new HomeFragment.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

class ReferralInsertListener implements View.OnClickListener {
    final RecommendSendListener parent;
    ReferralInsertListener (RecommendSendListener parent){this.parent= parent;}

    @Override
    public void onClick(View view) {

        // The selected contacts' phone numbers are emitted.
        MasterNavigation.socket.emit("insert_referrals",parent.fragment.selectedNumbers);

        // The screen is swapped as soon as the emit call returns, and no reply is handled here.
        HomeFragment fragment = new HomeFragment();
        androidx.fragment.app.FragmentTransaction transaction = parent.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content,fragment);
        transaction.commit();
    }
}
