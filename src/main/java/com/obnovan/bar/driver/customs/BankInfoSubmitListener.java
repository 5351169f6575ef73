/*
 * Validates the sheba number typed into the bank-info dialog. When it passes, the code sends the
 * number and the settlement type over the shared socket and closes the dialog. The type is the
 * static counter that the tab toggle listeners flip, and the interval is the owner's
 * selectedIndex, which IntervalRadioListener sets.
 */
package com.obnovan.bar.driver.customs;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.Validator;
import org.json.JSONException;
import org.json.JSONObject;

class BankInfoSubmitListener implements View.OnClickListener {
    final CustomDialogManager owner;
    BankInfoSubmitListener(CustomDialogManager owner) { this.owner = owner; }

    @Override
    public void onClick(View view) {
        boolean cancel = false;
        View focusView = null;
        if (!CustomDialogManager.shebaNumberInput.getText().toString().isEmpty()) {
            if (Validator.isLengthTwentyFour(CustomDialogManager.shebaNumberInput.getText().toString())) {
                JSONObject jsonParams = new JSONObject();
                try {
                    jsonParams.put("sheba", CustomDialogManager.shebaNumberInput.getText().toString());
                    // The type is the counter as the tab toggle listeners leave it, 0 or 1. The
                    // interval is added only for 0, the tab where the interval radio group is
                    // visible.
                    jsonParams.put("type", CustomDialogManager.counter);
                    if (CustomDialogManager.counter == 0) {
                        jsonParams.put("interval", owner.selectedIndex);
                    }
                    Log.i("_bank", jsonParams.toString());
                    MasterNavigation.socket.emit("set_bank_info", jsonParams);
                    owner.currentDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                cancel = true;
                focusView = CustomDialogManager.shebaNumberInput;
                CustomDialogManager.shebaNumberInput.setError("شماره شبا اشتباه است");
            }
        } else {
            cancel = true;
            focusView = CustomDialogManager.shebaNumberInput;
            CustomDialogManager.shebaNumberInput.setError("شماره شبا را وارد کنید");
        }
        // cancel and focusView are always set together, so focusView is non-null here.
        if (cancel) {

            focusView.requestFocus();
        }
    }
}
