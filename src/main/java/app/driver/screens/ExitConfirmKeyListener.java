/*
 * Makes the user press back twice to leave the HomeFragment screen. The first back press sets
 * exitPending and shows a toast. A second press while the flag is still set finishes the activity.
 * A ResetFlagRunnable2 that holds this listener is posted to run three seconds after the first
 * press.
 */
package app.driver.screens;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class ExitConfirmKeyListener implements View.OnKeyListener{

    final HomeFragment fragment;
    Boolean exitPending;

    ExitConfirmKeyListener(HomeFragment fragment){
        this.fragment = fragment;
        exitPending= false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (exitPending) {
                    fragment.getActivity().finish();
                } else {
                    exitPending = true;
                    Toast.makeText(fragment.getContext(), "برای خروج دوباره کلید بازگشت را بزنید.", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new ResetFlagRunnable2(this), 3000);
                }
                return true;
            }
        }
        // Other keys, and the release of back, return false, so they pass on to other handlers.
        return false;
    }
}
