/*
 * Click handler that delegates straight to the held MyInfoFragment's showProvincePicker.
 */
package app.driver.screens;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final MyInfoFragment fragment;

    RefreshClickListener2(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showProvincePicker();
    }
}
