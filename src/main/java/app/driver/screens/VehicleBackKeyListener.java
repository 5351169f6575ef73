/*
 * Key listener for the vehicle info screen that acts on the release of the back key, chosen by the
 * static VehicleInfoFragment.pendingValue.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class VehicleBackKeyListener implements View.OnKeyListener {
    final VehicleInfoFragment owner;

    VehicleBackKeyListener(VehicleInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the up event navigates, so one press acts once; the down event is
                    // consumed with no effect.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // With "first", a new FirstFragment replaces the content frame with no
                        // back stack entry; "home" defers to owner.goBack; any other value does
                        // nothing. pendingValue must not be null.
                        if(VehicleInfoFragment.pendingValue.equals("first"))
                        {
                            Fragment f = new FirstFragment();

                            FragmentTransaction fTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                            fTransaction.replace(R.id.frame_layout_content, f);
                            fTransaction.commit();
                        }
                        else if(VehicleInfoFragment.pendingValue.equals("home"))
                        {
                            owner.goBack();
                        }
                    }

                    return true;
                }
                // Every key, not only back, is reported as handled.
                return true;
            }
    }
