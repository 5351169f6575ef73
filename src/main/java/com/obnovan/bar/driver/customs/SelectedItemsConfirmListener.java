/*
 * Confirms a survey choice. With nothing selected it shows a message and leaves the popup open.
 * Otherwise it joins SurveyAdapter.selectedSurveys into one string, shows it in
 * EnterReferNumberActivity.surveyTextView, changes that view's background and closes the popup.
 */
package com.obnovan.bar.driver.customs;

import android.app.Dialog;
import android.view.View;

import app.ui.adapter.SurveyAdapter;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.EnterReferNumberActivity;

class SelectedItemsConfirmListener implements View.OnClickListener{
    final CustomDialogManager dialog;
    final Dialog popup;
    SelectedItemsConfirmListener(CustomDialogManager dialog, Dialog popup) {
        this.dialog = dialog;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (SurveyAdapter.selectedSurveys.size()==0){
            dialog.showMessageDialog("گزینه ای انتخاب نکردید .");
        }else{
            String surveys = "";
            // The separator goes after every item except the last, so [a, b, c] gives a,
            // separator, b, separator, c, and a single item gets no separator.
            for (int i=0;i<SurveyAdapter.selectedSurveys.size();i++){
                if (i!=SurveyAdapter.selectedSurveys.size()-1){
                    surveys += SurveyAdapter.selectedSurveys.get(i) + "، ";
                }else{
                    surveys += SurveyAdapter.selectedSurveys.get(i);
                }
            }
            // Requires EnterReferNumberActivity.surveyTextView to be set, because it is a static
            // field.
            EnterReferNumberActivity.surveyTextView.setText( surveys );
            EnterReferNumberActivity.surveyTextView.setBackground( dialog.activity.getResources().
                    getDrawable(R.drawable.v2_white_8dp_10) );
            popup.dismiss();
        }
    }
}
