/*
 * Key listener for the recommendation screen that sends the back key to a new HomeFragment in the
 * content frame.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class HomeBackKeyListener2 implements View.OnKeyListener {
    final RecommendFragment owner;

    HomeBackKeyListener2(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Runs on the up event of back, so each press performs the replacement once.
                // Every key is consumed.
                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    HomeFragment f;
                    f = new HomeFragment();

                    // replace removes the current fragment from the frame, and nothing is added to
                    // the back stack, so a later back press cannot return to this screen.
                    FragmentTransaction fTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                    fTransaction.replace(R.id.frame_layout_content, f);
                    fTransaction.commit();
                }
                return true;
            }
    }
