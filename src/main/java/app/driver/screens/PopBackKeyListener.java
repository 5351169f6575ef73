package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

class PopBackKeyListener implements View.OnKeyListener{

    final MemberProfileFragment fragment;

    PopBackKeyListener(MemberProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every key is consumed. The down and the up event of back each pop the back stack.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            fragment.getFragmentManager().popBackStack();
        }

        return true;
    }
}
