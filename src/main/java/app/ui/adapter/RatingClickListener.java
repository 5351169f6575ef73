/*
 * Toggles one rating comment on tap. It flips the holder's checked flag, the chip background and
 * the comment's own checked flag, and adds or removes the comment id in
 * RatingAdapter.selectedRatings.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.driver.R;

import app.driver.models.Comment;

class RatingClickListener implements View.OnClickListener {

    final Comment rating;
    final RatingAdapter.RatingHolder holder;

    RatingClickListener(RatingAdapter.RatingHolder holder, Comment p) {
        this.holder = holder;
        rating= p;
    }

    @Override
    public void onClick(View v) {
        // The holder's flag, set by bind from selectedRatings, decides which way the toggle goes,
        // so the shared list and the flag must agree.
        if(!holder.checked) {
            holder.commentView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.rating_checked_bg_positive));
            holder.checked = true;
            rating.setChecked(true);
            RatingAdapter.selectedRatings.add(rating.getId());
            Log.i("_rating" , rating.getId() + " add");
        } else {
            holder.commentView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.rating_unchecked_bg));
            holder.checked = false;
            rating.setChecked(false);

            // Removes entries equal to this id and logs each removal.
            for(int i = 0 ; i < RatingAdapter.selectedRatings.size(); i++) {
                if(RatingAdapter.selectedRatings.get(i).equals(rating.getId())) {
                    RatingAdapter.selectedRatings.remove(i);
                    Log.i("_rating" , rating.getId() + " remove");
                }
            }
        }
    }
}
