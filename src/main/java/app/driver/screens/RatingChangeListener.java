package app.driver.screens;

import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Shows a text label for the current star rating.
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{
    final RatingFragment host;

    RatingChangeListener(RatingFragment host)
    {
        this.host = host;
    }

    @Override
    public void onRatingChanged(RatingBar p1, float p2, boolean p3)
    {
        // A rating of zero shows the prompt text instead of a grade.
        if (p2 == 0f)
        {
            host.messageText.setText("نظر شما");
        }
        else
        {
            String text;
            // The ranges overlap at whole numbers and the first match wins. For example, 1.0 falls
            // in the first range and 2.0 in the second.
            if (p2 >= 0f & p2 <= 1f)
            {
                text = "خیلی بد";
            }
            else if (p2 >= 1f & p2 <= 2f)
            {
                text = "بد";
            }
            else if (p2 >= 2f & p2 <= 3f)
            {
                text = "معمولی";
            }
            else if (p2 >= 3f & p2 <= 4f)
            {
                text = "خوب";
            }
            else if (p2 >= 4f & p2 <= 5f)
            {
                text = "عالی";
            }
            else return;
            host.messageText.setText(text);
        }
    }
}
