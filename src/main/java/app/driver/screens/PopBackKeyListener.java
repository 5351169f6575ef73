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
        // Every key is consumed. The up event of back pops the back stack.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            fragment.getFragmentManager().popBackStack();
        }

        return true;
    }
}
