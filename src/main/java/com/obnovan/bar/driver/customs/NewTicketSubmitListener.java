/*
 * Checks the title and content fields, then emits an "insert_new_ticket" socket event with the
 * title, the selectedValue category and the content, and dismisses the dialog. Title is checked
 * first, so when both fields are empty only the title gets an error and focus.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;
import android.widget.EditText;

import com.obnovan.bar.driver.activity.MasterNavigation;

class NewTicketSubmitListener implements View.OnClickListener {
    final CustomDialogManager dialog;
    final EditText titleField;
    final EditText contentField;

    NewTicketSubmitListener(CustomDialogManager dialog,
                            EditText titleField, EditText contentField) {
        this.dialog = dialog;
        this.titleField = titleField;
        this.contentField = contentField;
    }

    @Override
    public void onClick(View view) {
        EditText focusedView = null;
        String title = titleField.getText().toString();
        String content = contentField.getText().toString();

        // isEmpty does not trim, so a title made only of spaces passes.
        if (title.isEmpty()) {
            titleField.setError("عنوان را وارد کنید");
            focusedView = titleField;
        } else if (content.isEmpty()) {
            contentField.setError("متن را وارد کنید");
            focusedView = contentField;
        } else {
            org.json.JSONObject params = new org.json.JSONObject();
            try {
                params.put("title", title);
                // selectedValue is whatever CategorySpinnerListener last stored, and put with a
                // null value removes the key, so no category is sent if nothing was ever selected.
                params.put("category", dialog.selectedValue);
                params.put("content", content);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            MasterNavigation.socket.emit("insert_new_ticket", params);
            dialog.currentDialog.dismiss();
            // Returns so the focus request below runs only after a failed check, when focusedView
            // is set.
            return;
        }
        focusedView.requestFocus();
    }
}
