/*
 * Sets host.messageText from the rating bar's value: zero gives a prompt, and each one-star band
 * from 0 to 5 gives its own fixed label.
 */
package app.driver.screens;

import android.widget.RatingBar;
import android.widget.TextView;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{
    final RatingFragment host;

    RatingChangeListener(RatingFragment host)
    {
        this.host = host;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        if (rating == 0f)
        {
            host.messageText.setText("نظر شما");
        }
        else
        {
            String text;
            // The bands share their edges and are tested in order, so an edge goes to the lower
            // band: 1.0 gets the first label, 2.0 the second and 4.5 the fifth.
            if (rating >= 0f & rating <= 1f)
            {
                text = "خیلی بد";
            }
            else if (rating >= 1f & rating <= 2f)
            {
                text = "بد";
            }
            else if (rating >= 2f & rating <= 3f)
            {
                text = "معمولی";
            }
            else if (rating >= 3f & rating <= 4f)
            {
                text = "خوب";
            }
            else if (rating >= 4f & rating <= 5f)
            {
                text = "عالی";
            }
            else return;
            host.messageText.setText(text);
        }
    }
}
