/*
 * Click handler that launches FavoriteDestinationActivity with an explicit intent built from the
 * owning fragment's context.
 */
package app.driver.screens;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.driver.activity.FavoriteDestinationActivity;

class FavoriteDestinationClickListener implements View.OnClickListener {
    final LoadAnnouncementFragment owner;

    FavoriteDestinationClickListener(LoadAnnouncementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // getContext is null while the fragment is detached, so this needs the fragment to be
        // attached.
        Intent destinationIntent = new Intent(this.owner.getContext(), FavoriteDestinationActivity.class);
        this.owner.startActivity(destinationIntent);
    }
}
