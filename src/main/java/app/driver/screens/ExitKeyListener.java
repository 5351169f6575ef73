/*
 * Back key handler for MyInfoFragment that chooses where to go from the static savedText origin
 * marker.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class ExitKeyListener implements View.OnKeyListener {
    final MyInfoFragment owner;

    ExitKeyListener(MyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts on the release of back only, yet returns true for every event, so the down half and
        // all other keys are swallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // "first" puts FirstFragment in the content frame with no back stack entry; "home" or
            // "complete" defer to onBackClicked; any other value does nothing.
            if (MyInfoFragment.savedText.equals("first")) {
                FirstFragment fragment = new FirstFragment();
                FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout_content, fragment);
                transaction.commit();
            } else if (MyInfoFragment.savedText.equals("home") || MyInfoFragment.savedText.equals("complete")) {
                this.owner.onBackClicked();
            }
        }
        return true;
    }
}
