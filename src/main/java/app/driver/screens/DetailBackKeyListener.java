/*
 * Handles keys on the DriverDetailFragment root view and pops the fragment back stack when back is
 * released.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

class DetailBackKeyListener implements View.OnKeyListener{

    final DriverDetailFragment fragment;

    DetailBackKeyListener(DriverDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Pops only for these five modes. Any other mode leaves the screen in place, but the
            // key is still consumed below. DriverDetailFragment.mode must be set before a back
            // release, since equals is called on it.
            if(DriverDetailFragment.mode.equals("bit") || DriverDetailFragment.mode.equals("all_loads") || DriverDetailFragment.mode.equals("my_loads") || DriverDetailFragment.mode.equals("all_loads_filter") || DriverDetailFragment.mode.equals("my_loads_filter")) {
                fragment.getFragmentManager().popBackStack();
            }
        }

        return true;
    }
}
