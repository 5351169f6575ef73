/*
 * Handles the submit button of a request dialog. It reads the price and detail inputs and the two
 * checkboxes, and builds a JSON object from them. It sends that object as a "new_bit" event on
 * MasterNavigation's static socket, then dismisses the CustomDialogManager's currentDialog. The
 * price source and some extra keys depend on the order's price type and on the manager's
 * isSubmitted and isConfirmed flags. When a required value is empty, nothing is sent and an error
 * is set on the matching field.
 */
package com.obnovan.bar.driver.customs;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.driver.screens.LoadDetailFragment2;
import app.driver.models.PriorityComparator;

import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.Validator;

import org.json.JSONException;
import org.json.JSONObject;

class RequestSubmitClickListener implements View.OnClickListener {

    final CustomDialogManager dialog;
    final PriorityComparator order;
    final TextView priceText;
    final EditText detailEdit;
    final CheckBox barNameCheck;

    final CheckBox insuranceCheck;
    final EditText priceEdit;

    RequestSubmitClickListener(CustomDialogManager dialog, PriorityComparator order, TextView priceText, EditText detailEdit, CheckBox barNameCheck, CheckBox insuranceCheck, EditText priceEdit){
        this.dialog=dialog;
        this.order=order;
        this.priceText=priceText;
        this.detailEdit=detailEdit;
        this.barNameCheck=barNameCheck;

        this.insuranceCheck=insuranceCheck;
        this.priceEdit=priceEdit;

    }

    @Override
    public void onClick(View view) {

        String price = "";
        // Price type 0 always reads the shown price text. Type 1 uses the tariff price once
        // dialog.isSubmitted is true, and the text otherwise. Any other type leaves price empty,
        // so the error branch runs.
        if (order.getPriceType() == 0) {
            price = priceText.getText().toString();
        } else if (order.getPriceType() == 1) {
            if (dialog.isSubmitted)
                price = String.valueOf(order.getTariffPrice());
            else
                price = priceText.getText().toString();
        }

        String detail = detailEdit.getText().toString();
        // Both strings come from toString(), so they are non-null. Sending requires both to be
        // non-empty.
        if (Validator.isNotEmpty(price) && Validator.isNotEmpty(detail)) {
            JSONObject jsn = new JSONObject();
            try {
                // Commas are stripped, so a shown "1,250,000" is sent as "1250000".
                jsn.put("price", price.replace(",",""));
                jsn.put("request_barname", barNameCheck.isChecked());
                jsn.put("request_insurance", insuranceCheck.isChecked());
                if (!detail.isEmpty())
                    jsn.put("more_detail", detail);

                jsn.put("load_id", LoadDetailFragment2.loadId);

                if (order.getPriceType() == 1) {
                    jsn.put("is_tariff_accepted", dialog.isSubmitted);
                    // If the tariff was not accepted, the ternaries write is_on_return from
                    // dialog.isConfirmed. If it was accepted, they overwrite request_barname (set
                    // above from the checkbox) with order.isRequestBarname().
                    jsn.put((!dialog.isSubmitted)?"is_on_return":"request_barname", (!dialog.isSubmitted)?dialog.isConfirmed:order.isRequestBarname());
                }

                Log.i("_jsn", jsn.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Also reached after a JSONException, so only the keys put before the failure are
            // sent.
            MasterNavigation.socket.emit("new_bit", jsn);
            dialog.currentDialog.dismiss();

        } else {
            // Price is checked first, so when both are empty only the price error shows.
            if (price.isEmpty()) {
                priceEdit.setError("قیمت را وارد کنید");
                priceEdit.requestFocus();
            } else if (detail.isEmpty()) {
                detailEdit.setError("توضیحات را وارد کنید");
                detailEdit.requestFocus();
            }
        }


    }
}
