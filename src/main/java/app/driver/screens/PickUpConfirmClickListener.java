/*
 * Opens the owner's state dialog with the key "pick_up" for the current load, together with three
 * fixed Persian texts.
 */
package app.driver.screens;

import android.view.View;

class PickUpConfirmClickListener implements View.OnClickListener {
    final LoadDetailFragment owner ;

    PickUpConfirmClickListener(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    public void onClick(View view) {
        owner.messageDialog.showStateDialog("pick_up", owner.currentLoad,"اگر توضیحاتی درمورد بارگیری بار دارید یادداشت کنید","برای تأیید بارگیری لازم است کامیون را به مقصد برسانید!","تأیید شد .");
    }
}
