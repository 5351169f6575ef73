/*
 * Click listener that leaves the recommendation screen by putting a new HomeFragment in the
 * content frame.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class HomeNavigationClickListener2 implements View.OnClickListener {
    final RecommendFragment owner;

    HomeNavigationClickListener2(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
                HomeFragment f;
                f = new HomeFragment();

                // There is no addToBackStack call, so the back key does not restore the replaced
                // screen.
                FragmentTransaction fTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                fTransaction.replace(R.id.frame_layout_content, f);
                fTransaction.commit();
            }
    }
