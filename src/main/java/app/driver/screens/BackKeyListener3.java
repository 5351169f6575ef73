/*
 * Handles key events on a rating screen view: releasing the back key swaps the content frame to a
 * new LoadDetailFragment with a left-to-right slide.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackKeyListener3 implements View.OnKeyListener
{
    final RatingFragment host;

    BackKeyListener3(RatingFragment host)
    {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Checking ACTION_UP makes the down and up events of one press trigger a single
        // transaction.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            LoadDetailFragment loadDetailFragment = new LoadDetailFragment();
            FragmentTransaction fragmentTransaction = host.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
            fragmentTransaction.replace(R.id.frame_layout_content, loadDetailFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        // True is returned for every key and action, so all key events on this view count as
        // handled.
        return true;
    }
}
