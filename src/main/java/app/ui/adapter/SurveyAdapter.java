/*
 * Lists survey comment strings as tappable rows whose background shows whether each one is
 * selected. The selection lives in the static selectedSurveys list, which
 * SurveySelectClickListener adds to and removes from on each tap. bind reads that list back, so a
 * recycled row shows the state of the text it now holds.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;

import java.util.ArrayList;
import java.util.List;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder> {
	private List<String> surveys;
	public static List<String> selectedSurveys;

	public SurveyAdapter(List<String> surveys) {
		if (null == surveys) {
			this.surveys = new ArrayList<>();
		} else {
			this.surveys = surveys;
		}
		// The field is static, so creating any new adapter clears the selection for every survey
		// list.
		this.selectedSurveys = new ArrayList<>();
	}

	@Override
	public int getItemCount() {
		return surveys.size();
	}

	@Override
	public void onBindViewHolder(SurveyViewHolder holder, int position) {
		holder.bind(surveys.get(position));
	}

	@Override
	public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_survey, parent, false);
		return new SurveyViewHolder(itemView);
	}

	static class SurveyViewHolder extends RecyclerView.ViewHolder {
		TextView commentText;
		/**
		 * Bind sets it, and the row's background, from selectedSurveys for the bound text.
		 */
		boolean selected = false;

		public SurveyViewHolder(View itemView) {
			super(itemView);
			commentText = (TextView) itemView.findViewById(R.id.tv_comment);
		}

		public void bind(final String text) {
			commentText.setText(text);
			// Selection is matched by text, so two equal strings in the list share a single
			// selected state.
			selected = selectedSurveys != null && selectedSurveys.contains(text);
			commentText.setBackground(itemView.getResources().getDrawable(selected ? R.drawable.survey_checked_bg : R.drawable.survey_unchecked_bg));
			// A fresh listener is attached on each bind so it carries the text the row now shows.
			commentText.setOnClickListener(new SurveySelectClickListener(this, text));
		}

	}
}
