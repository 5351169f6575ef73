/*
 * Collects the edited bid from a load dialog, checks that price and details are present, and emits
 * it as "edit_bit" over the shared socket before closing the dialog. Which price is sent depends
 * on the load's price mode and on the owner's isSubmitted and isConfirmed flags.
 * ReturnRadioListener and ReturnCheckListener keep those flags in step with the tariff and return
 * controls.
 */
package com.obnovan.bar.driver.customs;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.driver.models.PriorityComparator;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.Validator;
import org.json.JSONException;
import org.json.JSONObject;

class EditRequestClickListener implements View.OnClickListener {
    final CustomDialogManager owner;
    final PriorityComparator loadInfo;
    final TextView priceView;
    final EditText moreDetailField;
    final CheckBox requestBarnameCheck;
    final CheckBox requestInsuranceCheck;
    final EditText priceField;
    EditRequestClickListener(CustomDialogManager owner, PriorityComparator loadInfo, TextView priceView, EditText moreDetailField, CheckBox requestBarnameCheck, CheckBox requestInsuranceCheck, EditText priceField) { this.owner = owner; this.loadInfo = loadInfo; this.priceView = priceView; this.moreDetailField = moreDetailField; this.requestBarnameCheck = requestBarnameCheck; this.requestInsuranceCheck = requestInsuranceCheck; this.priceField = priceField; }
    @Override public void onClick(View v) {
        String price = "";
        // Mode 0 always takes the displayed price. Mode 1 takes the load's tariff price when the
        // tariff option is chosen. Any other mode leaves price empty, which fails the check below.
        if (loadInfo.getPriceMode() == 0 ){
            price = priceView.getText().toString();
        }
        else if (loadInfo.getPriceMode() == 1) {
            if (owner.isSubmitted) {
                price = String.valueOf(loadInfo.getTariffPrice());
            } else {
                price = priceView.getText().toString();
            }
        }
        String moreDetail = moreDetailField.getText().toString();
        boolean barnameRequested = requestBarnameCheck.isChecked();
        boolean insuranceRequested = requestInsuranceCheck.isChecked();
        if (Validator.isNotEmpty(price) && Validator.isNotEmpty(moreDetail)) {
            JSONObject jsonParams = new JSONObject();
            try {
                // Grouping commas are removed, so "2,500,000" is sent as "2500000".
                jsonParams.put("price", price.replace(",",""));
                jsonParams.put("request_barname", barnameRequested);
                jsonParams.put("request_insurance", insuranceRequested);
                if (!moreDetail.isEmpty()) {
                    jsonParams.put("more_detail", moreDetail);
                }
                // load_id is taken from owner.priceText as it stands.
                jsonParams.put("load_id", owner.priceText);
                if (loadInfo.getPriceMode() == 1) {
                    jsonParams.put("is_tariff_accepted", owner.isSubmitted);
                    if (!owner.isSubmitted) {
                        jsonParams.put("is_on_return", owner.isConfirmed);
                    } else {
                        // put replaces the earlier value, so when the tariff is accepted,
                        // request_barname carries the load's return-trip flag instead of the
                        // checkbox state.
                        jsonParams.put("request_barname", loadInfo.isReturnTrip());
                    }
                }
                Log.i("_jsn_edit",jsonParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MasterNavigation.socket.emit("edit_bit", jsonParams );
            owner.currentDialog.dismiss();
        } else {
            // Only the first empty field gets an error and focus, and price is checked before the
            // details.
            if (price.isEmpty()) {
                priceField.setError("قیمت را وارد کنید");
                priceField.requestFocus();
            } else if (moreDetail.isEmpty()) {
                moreDetailField.setError("توضیحات را وارد کنید");
                moreDetailField.requestFocus();
            }
        }
    }
}
