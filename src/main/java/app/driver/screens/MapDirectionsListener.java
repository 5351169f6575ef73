/*
 * Opens directions to the source location held in the parent's detail. It fires an ACTION_VIEW
 * intent for a Google Maps web URL whose destination is that latitude and longitude.
 */
package app.driver.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.driver.models.PriorityComparator;

class MapDirectionsListener implements View.OnClickListener {

    final PriorityComparator parent;
    MapDirectionsListener (PriorityComparator parent){this.parent =parent;}

    @Override
    public void onClick(View view) {
        String sLat = String.valueOf(parent.getDetail().getSource().getLocation().getLatitude());
        String sLon = String.valueOf(parent.getDetail().getSource().getLocation().getLongitude());

        // Coordinates are joined with a comma, so a latitude of 35.7 and a longitude of 51.4 give
        // a destination of 35.7,51.4.
        String url = "http://maps.google.com/maps?daddr=" + sLat + "," + sLon;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // ActivityNotFoundException from either start attempt is caught, so a missing handler for
        // the intent does not crash the click.
        try
        {
            view.getContext().startActivity(intent);
        }
        catch(ActivityNotFoundException ex){
            try
            {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(unrestrictedIntent);
            }
            catch(ActivityNotFoundException innerEx){
            }
        }
    }

}
