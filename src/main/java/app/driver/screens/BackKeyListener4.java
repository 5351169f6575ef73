/*
 * Key listener for the loads screen that turns the back key into a swap of the content frame,
 * chosen by the static LoadsFragment.returnTarget. A back press builds either a new FirstFragment
 * or a new HomeFragment and replaces the current fragment with it, without adding a back stack
 * entry.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackKeyListener4 implements View.OnKeyListener {
    final LoadsFragment owner;

    BackKeyListener4(LoadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // Only the down event acts; the up event of the same press falls through to
                    // return false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                    {
                        if (keyCode == KeyEvent.KEYCODE_BACK)
                        {
                            Fragment f;
                            // returnTarget must be set before a back press, because equals is
                            // called on it directly.
                            if(LoadsFragment.returnTarget.equals("first"))
                            {
                                f = new FirstFragment();
                            }
                            else if(LoadsFragment.returnTarget.equals("home"))
                            {
                                f = new HomeFragment();
                            }
                            else
                            {
                                // Any other returnTarget value consumes the key without
                                // navigating, so back does nothing on this screen.
                                return true;
                            }

                            FragmentTransaction fTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                            fTransaction.replace(R.id.frame_layout_content, f);
                            fTransaction.commit();
                        }

                        return true;
                    }
                }

                // Non-back keys and the up event of back are reported as unhandled, so the system
                // can still process them.
                return false;
            }
    }
