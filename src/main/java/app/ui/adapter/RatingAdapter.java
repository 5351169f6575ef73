/*
 * Shows rating comments as toggle chips in a RecyclerView. The chosen comment ids live in the
 * static selectedRatings list, which RatingClickListener edits on each tap and bind reads back.
 * The shown state therefore depends on that shared list rather than on the holder.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;

import app.driver.models.Comment;

import java.util.ArrayList;
import java.util.List;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingHolder> {

    private List<Comment> ratings;

    public static List<String> selectedRatings;

    public RatingAdapter(List<Comment> ratings) {
        this.ratings= ratings == null? new ArrayList<Comment>() : ratings;
        // Each new adapter starts with an empty selection and replaces the list any earlier
        // adapter used.
        selectedRatings = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }

    @Override
    public void onBindViewHolder(RatingHolder holder, int position) {
        holder.bind(ratings.get(position));
    }

    @Override
    public RatingHolder onCreateViewHolder(ViewGroup v, int i) {

        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        View view = inflater.inflate(R.layout.rv_layout_rating,v,false);
        return new RatingHolder(view);
    }

    static class RatingHolder extends RecyclerView.ViewHolder {

        TextView commentView;

        /**
         * Set by bind from selectedRatings, so a recycled holder shows its new comment's state.
         */
        boolean checked = false;

        public RatingHolder(View itemView) {
            super(itemView);
            commentView = (TextView) itemView.findViewById(R.id.tv_comment);
        }

        public void bind(Comment p) {
            commentView.setText(p.getComment());
            // Matching is by comment id, so every row with the same id shows as selected.
            checked = selectedRatings.contains(p.getId());
            commentView.setBackground(itemView.getResources().getDrawable(checked ? R.drawable.rating_checked_bg_positive : R.drawable.rating_unchecked_bg));
            // A new listener on each bind ties the click to the comment now shown.
            commentView.setOnClickListener(new RatingClickListener(this,p));
        }
    }
}
