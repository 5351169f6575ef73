/*
 * Toggles one survey comment on tap. An unselected row gets the checked background, its flag is
 * set, and its text is added to SurveyAdapter.selectedSurveys. A selected row gets the unchecked
 * background, and entries equal to its text are removed. holder.selected is what bind derived from
 * that list, so the flag and the list are expected to agree.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.driver.R;

class SurveySelectClickListener implements View.OnClickListener {
	final SurveyAdapter.SurveyViewHolder holder;
	final String text;
	SurveySelectClickListener(SurveyAdapter.SurveyViewHolder holder, String text) { this.holder = holder; this.text = text; }
	@Override
	public void onClick(View v) {
        if (!holder.selected) {
            holder.commentText.setBackground(holder.itemView.getResources().getDrawable(R.drawable.survey_checked_bg));
            holder.selected = true;
            SurveyAdapter.selectedSurveys.add(text);
            Log.i("_survey" , text + " add");
        }else{
            holder.commentText.setBackground(holder.itemView.getResources().getDrawable(R.drawable.survey_unchecked_bg));
            holder.selected = false;
            // Removal goes by equal text, not by row, which matches how bind finds selections.
            for (int i = 0; i < SurveyAdapter.selectedSurveys.size(); i ++) {
                if (SurveyAdapter.selectedSurveys.get(i).equals(text)) {
                    SurveyAdapter.selectedSurveys.remove(i);
                    Log.i("_survey" , text + " remove");
                }
            }
        }
    }}
