/*
 * Click handler that closes the current dialog, sets MyInfoFragment.savedText to "complete" and
 * replaces frame_layout_content with a new MyInfoFragment.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

import app.driver.screens.MyInfoFragment;

import com.obnovan.bar.driver.R;

class OpenCompleteFragmentListener implements View.OnClickListener {
    final CustomDialogManager dialog;

    OpenCompleteFragmentListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.currentDialog.dismiss();

        MyInfoFragment fragment = new MyInfoFragment();
        // Set on the class, not the new instance, so the value applies to any MyInfoFragment that
        // reads it.
        MyInfoFragment.savedText = "complete";
        // dialog.activity must be an androidx.fragment.app.FragmentActivity, or this cast throws
        // ClassCastException.
        androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentActivity) dialog.activity).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        // commit() schedules the replace instead of running it at once, and throws
        // IllegalStateException if the activity's state has already been saved.
        transaction.commit();
    }
}
