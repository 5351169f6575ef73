/*
 * Opens the address in the img_guide_link string resource with whatever app handles ACTION_VIEW
 * for it.
 */
package app.driver.screens;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.driver.R;

class GuideLinkClickListener implements View.OnClickListener
{
    final VehicleInfoFragment host;

    GuideLinkClickListener(VehicleInfoFragment host)
    {
        this.host = host;
    }

    public void onClick(View v)
    {
        // A failure, such as no app being able to view the URI, is only logged, so the tap shows
        // nothing.
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(host.getResources().getString(R.string.img_guide_link)));
            v.getContext().startActivity(intent);
        }
        catch (Exception e)
        {
            Log.i("_catch_error", "invalid link");
        }
    }
}
