/*
 * Implements a two-press back-to-exit gesture for FirstFragment's view. The first back key-down
 * shows a short toast and sets flag. A second back key-down while flag is still set finishes the
 * hosting activity.
 */
package app.driver.screens;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class BackExitListener implements View.OnKeyListener {
    final FirstFragment parent;
    Boolean flag;
    BackExitListener (FirstFragment parent){this.parent=parent;flag=false;}

    @Override
    public boolean onKey(View view, int i, KeyEvent event) {

        // Only key-down is acted on, so the key-up of the same press is passed on and never counts
        // as a second press.
        if( i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_BACK) {

                if (flag)
                    parent.getActivity().finish();
                else {
                    Toast.makeText(parent.getContext(),"Press Back again to Exit.",Toast.LENGTH_SHORT).show();
                    flag=true;
                    // ResetFlagRunnable receives this listener and runs 2000 ms later on the
                    // looper of the thread that handled the key.
                    new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
                }

                return true; // pretend we've processed it
            } else
                return false; // pass on to be processed as normal
        }
        else return false;
    }
}
