/*
 * Click handler that opens the club details page through an ACTION_VIEW intent.
 */
package app.driver.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnovan.bar.driver.R;

class ClubDetailsClickListener implements View.OnClickListener {
    final PrizeFragment fragment;

    ClubDetailsClickListener(PrizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The URL is the server_url string resource with "clubdetails" appended directly, so that
        // resource must end with a slash.
        String url = fragment.getContext().getResources().getString(R.string.server_url) + "clubdetails";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        view.getContext().startActivity(i);
    }
}
