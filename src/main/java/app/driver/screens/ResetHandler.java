package app.driver.screens;

import android.os.Handler;
import android.os.Message;

/**
 * Handler bound to a HomeFragment. A message whose what is 200 resets pendingCount to zero, and
 * all other messages are ignored.
 */
class ResetHandler extends Handler {

    final HomeFragment homeFragment;
    ResetHandler(HomeFragment fragmentInstance) {homeFragment= fragmentInstance; }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what==200)
            homeFragment.pendingCount=0;
    }
}
