/*
 * Click handler that opens LoadDetailFragment2 for a notified load. It sets three static fields on
 * that class, using the TextView's text as the load id, replaces frame_layout_content with a new
 * instance and then dismisses the given Dialog.
 */
package com.obnovan.bar.driver.customs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.driver.screens.LoadDetailFragment2;

import com.obnovan.bar.driver.R;

class OpenNotifiedLoadListener implements View.OnClickListener {
    final CustomDialogManager owner;
    final TextView text;
    final Dialog dialog;

    OpenNotifiedLoadListener(CustomDialogManager owner, TextView text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // These values go on the class rather than the new instance, so they are shared with any
        // other LoadDetailFragment2, and both mode fields get the same string.
        LoadDetailFragment2.fragmentMode = "notified_load_dialog";
        LoadDetailFragment2.notifiedLoadId = text.getText().toString();
        LoadDetailFragment2.lastMode = "notified_load_dialog";

        LoadDetailFragment2 fragment = new LoadDetailFragment2();
        // owner.activity must be an androidx.fragment.app.FragmentActivity, or this cast throws
        // ClassCastException.
        androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentActivity) owner.activity).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
        // Only the Dialog passed in is closed; owner.currentDialog is left as it is.
        dialog.dismiss();
    }
}
