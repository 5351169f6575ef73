/*
 * Opens the fragment's message dialog with action "ready" for the current load, passing an empty
 * third argument, a warning text and a success text.
 */
package app.driver.screens;

import android.view.View;

class ReadyConfirmClickListener implements View.OnClickListener{

    final LoadDetailFragment fragment;

    ReadyConfirmClickListener(LoadDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.messageDialog.showActionDialog("ready", fragment.currentLoad, "", "برای تأیید اعلام آمادگی خود لازم است کامیون را به مقصد برسانید!", "اعلام آمادگی شما با موفقیت ثبت شد .");
    }
}
