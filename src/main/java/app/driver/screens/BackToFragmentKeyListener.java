package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class BackToFragmentKeyListener implements View.OnKeyListener{

    final WithdrawalsFragment fragment;

    BackToFragmentKeyListener(WithdrawalsFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Every key is consumed. Both the down and the up event of back commit their own replace with
     * a new HomeFragment, and neither is added to the back stack.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            HomeFragment homeFragment = new HomeFragment();
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout_content,homeFragment);
            fragmentTransaction.commit();
        }

        return true;
    }
}
