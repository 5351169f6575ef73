/*
 * Opens the club page through ACTION_VIEW. The driver token is read from the local database,
 * encrypted with StringCipher and appended to the server URL after "club/".
 */
package app.driver.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.favorite.DriverDbHelper;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StringCipher;

class OpenClubPageClickListener implements View.OnClickListener {
    final PointsFragment owner;

    OpenClubPageClickListener(PointsFragment pointsFragment) {
        this.owner = pointsFragment;
    }

    public void onClick(View view) {
        // A new database helper is created on every tap and stored in the fragment's apiClient
        // field.
        owner.apiClient = new DriverDbHelper(owner.getContext());
        String token = StringCipher.encrypt(owner.apiClient.queryDriverToken(null, null));
        String url = owner.getContext().getResources().getString(R.string.server_url) + "club/" + token;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android picks an app that can handle the URL and starts it from the tapped view's
        // context.
        view.getContext().startActivity(browserIntent);
    }
}
