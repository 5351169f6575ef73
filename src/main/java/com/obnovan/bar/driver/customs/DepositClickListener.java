/*
 * Opens a deposit page in an external viewer for the amount the driver chose, then closes the
 * dialog. A typed amount takes priority over the picker. Commas from the thousands formatting are
 * stripped, so "1,250,000" is sent as 1250000.
 */
package com.obnovan.bar.driver.customs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.data.favorite.DriverDbHelper;
import com.obnovan.bar.driver.R;
import com.shawnlin.numberpicker.NumberPicker;

class DepositClickListener implements View.OnClickListener {
    final CustomDialogManager owner;
    final EditText amountField;
    final String[] amountOptions;
    final NumberPicker amountPicker;
    DepositClickListener(CustomDialogManager owner, EditText amountField, String[] amountOptions, NumberPicker amountPicker) { this.owner = owner; this.amountField = amountField; this.amountOptions = amountOptions; this.amountPicker = amountPicker; }
    @Override public void onClick(View view) {
        owner.loadHolder = new DriverDbHelper(owner.getContext());
        String dri_id = owner.loadHolder.queryDriverServerUserId(null, null);
        String mValue;
            if (!amountField.getText().toString().isEmpty()) {
                mValue = amountField.getText().toString().replace(",", "");
            } else {
                // Picker values are one-based here: value 1 selects amountOptions[0].
                mValue = amountOptions[amountPicker.getValue()-1];
            }
        // The driver's server user id, read from the local database, is appended as mem_id.
        String userUrl = owner.getContext().getResources().getString(R.string.server_url) + "deposit?amount="+mValue+"&mem_id=" + dri_id;
        Intent webSite = new Intent(Intent.ACTION_VIEW, Uri.parse(userUrl));
        view.getContext().startActivity(webSite);
        owner.currentDialog.dismiss();
    }
}
