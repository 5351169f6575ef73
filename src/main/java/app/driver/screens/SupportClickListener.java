/*
 * Emits "get_support_phone" on the shared socket and shows the support dialog with a fixed string
 * resource at once, without waiting for the reply.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

class SupportClickListener implements View.OnClickListener {

    final ContactUsFragment owner;

    SupportClickListener(ContactUsFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MasterNavigation.socket.emit("get_support_phone", "{}");
        owner.progressDialog.showSupportDialog(owner.getContext().getResources().getString(R.string.tv_dialog_message_support));
    }
}
