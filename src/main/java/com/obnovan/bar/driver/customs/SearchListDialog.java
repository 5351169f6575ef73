/*
 * Builds and shows a separate inner Dialog with a search field, a filterable list and a close
 * button. Callers work through the public fields, not the outer Dialog.
 */
package com.obnovan.bar.driver.customs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import com.obnovan.bar.driver.R;

public class SearchListDialog extends Dialog {
    public Dialog dialog;
    public ListView listView;
    public SearchView searchView;
    public Button closeButton;
    public SearchListDialog(Context context) {
        super(context);
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.list_view_dialog);
        searchView = dialog.findViewById(R.id.sv_list_view);
        listView = dialog.findViewById(R.id.list_view);
        closeButton = dialog.findViewById(R.id.btn_close_lv);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        searchView.setQueryHint("جستجو...");
        listView.setTextFilterEnabled(true);
        dialog.show();
        // Wired after show(); the listener dismisses the inner dialog, the one on screen.
        closeButton.setOnClickListener(new CloseDialogClickListener(this));
    }
}
