/*
 * Key handler for the transaction screen that takes the back key to the home screen by replacing
 * the content frame with a new HomeFragment.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackKeyListener5 implements View.OnKeyListener
{
    final TransactionFragment owner;

    BackKeyListener5(TransactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only the release of the back key navigates, so one press starts one transaction rather
        // than one for the down event and one for the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            HomeFragment nextStep = new HomeFragment();
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, nextStep);
            transaction.commit();
        }
        // Returning true for every key, not only back, consumes every key event that reaches this
        // view.
        return true;
    }
}
