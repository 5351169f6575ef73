/*
 * Builds, fills and shows a separate inner Dialog holding a filterable list on a transparent
 * window background. Callers use the public dialog and listView fields, and the outer Dialog is
 * not shown here.
 */
package com.obnovan.bar.driver.customs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.obnovan.bar.driver.R;

public class ListDialog extends Dialog {
    public Dialog dialog;
    public ListView listView;
    public ListDialog(Context context) {
        super(context);
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.lv_dialog_without_title);
        listView = dialog.findViewById(R.id.list_view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        listView.setTextFilterEnabled(true);
        dialog.show();
    }
}
