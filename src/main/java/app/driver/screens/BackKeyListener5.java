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
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            NextStepFragment nextStep = new NextStepFragment();
            FragmentTransaction transaction = owner.e().g().a();
            transaction.b(R.id.frame_layout_content, nextStep);
            transaction.a();
        }
        // Returning true consumes every key event on this view, not only the back key.
        return true;
    }
}
