/*
 * Click listener for the rating screen's back button that opens a new LoadDetailFragment in the
 * content frame with a slide-in-from-left animation.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenLoadDetailClickListener implements View.OnClickListener {
    final RatingFragment owner;

    OpenLoadDetailClickListener(RatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
                LoadDetailFragment f;
                f = new LoadDetailFragment();

                FragmentTransaction fTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                fTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                fTransaction.replace(R.id.frame_layout_content, f);
                // The transaction goes on the back stack with no name, so popping the stack
                // reverses it and restores the rating screen.
                fTransaction.addToBackStack((String) null);
                fTransaction.commit();
            }
    }
