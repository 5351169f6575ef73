/*
 * Watches the messages root view for the hardware back key and navigates the same way as the back
 * button. On release, "first" or "home" in MessagesFragment.currentPage picks the fragment that
 * replaces the content frame.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackKeyListener8 implements View.OnKeyListener {

    final MessagesFragment messagesFragment;

    BackKeyListener8(MessagesFragment messagesFragmentInstance) {
        messagesFragment= messagesFragmentInstance;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of the back key navigates, so one press does not trigger two
        // transactions.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                Fragment targetFragment;
                if (MessagesFragment.currentPage.equals("first")) {
                    targetFragment = new FirstFragment();
                } else if (MessagesFragment.currentPage.equals("home")) {
                    targetFragment = new HomeFragment();
                } else {
                    // An unknown page still consumes the event but leaves the screen unchanged.
                    return true;
                }
                FragmentTransaction fragmentTransaction = messagesFragment.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout_content, targetFragment);
                fragmentTransaction.commit();
            return true;
        }
        // Every other key event is also reported as handled, so none reaches later listeners.
        return true;

    }
}
