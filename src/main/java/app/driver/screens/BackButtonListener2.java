/*
 * Handles the back button on the messages screen. It reads the static MessagesFragment.currentPage
 * and replaces the content frame with a new FirstFragment for "first" or a new HomeFragment for
 * "home".
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackButtonListener2 implements View.OnClickListener {

    final MessagesFragment messagesFragment;

    BackButtonListener2(MessagesFragment messagesFragmentInstance) {
        messagesFragment= messagesFragmentInstance;
    }

    @Override
    public void onClick(View v) {
            Fragment targetFragment;
            // currentPage must be non-null here, because equals is called on it directly.
            if (MessagesFragment.currentPage.equals("first")) {
                targetFragment = new FirstFragment();
            } else if (MessagesFragment.currentPage.equals("home")) {
                targetFragment = new HomeFragment();
            } else {
                // Any other page value leaves the current screen in place.
                return;
            }
            FragmentTransaction fragmentTransaction = messagesFragment.getActivity().getSupportFragmentManager().beginTransaction();
            // replace removes the messages fragment from the frame, and no back-stack entry is
            // recorded.
            fragmentTransaction.replace(R.id.frame_layout_content, targetFragment);
            fragmentTransaction.commit();
    }
}
