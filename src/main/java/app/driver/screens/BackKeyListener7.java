/*
 * Sends a back key press-down to VehicleInfoFragment.goBack and consumes it; any other key, and
 * the key release, is passed on.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener7 implements View.OnKeyListener {

    final VehicleInfoFragment outer;

    BackKeyListener7(VehicleInfoFragment refer){ outer = refer; }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one back press calls goBack once and not again on release.
        if(keyCode ==KeyEvent.KEYCODE_BACK  && event.getAction() ==KeyEvent.ACTION_DOWN){
            if(keyCode == KeyEvent.KEYCODE_BACK ){
                outer.goBack();
                return true ;
            }
        }

        return false;
    }
}
