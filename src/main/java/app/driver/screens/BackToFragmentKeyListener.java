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
     * Every key is consumed. The up event of back commits a replace with a new HomeFragment, not
     * added to the back stack.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            HomeFragment homeFragment = new HomeFragment();
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout_content,homeFragment);
            fragmentTransaction.commit();
        }

        return true;
    }
}
