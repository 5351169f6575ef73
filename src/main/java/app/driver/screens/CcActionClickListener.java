/*
 * Click handler that runs validateAndSubmit on the owning MyInfoFragment.
 */
package app.driver.screens;

import android.view.View;

class CcActionClickListener implements View.OnClickListener {
    final MyInfoFragment owner;

    CcActionClickListener(MyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.validateAndSubmit();
    }
}
