/*
 * Click handler that launches FavoriteSourceActivity with an explicit intent built from the owning
 * fragment's context, so it needs the fragment to be attached.
 */
package app.driver.screens;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.driver.activity.FavoriteSourceActivity;

class FavoriteSourceClickListener implements View.OnClickListener {
    final LoadAnnouncementFragment owner;

    FavoriteSourceClickListener(LoadAnnouncementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent sourceIntent = new Intent(this.owner.getContext(), FavoriteSourceActivity.class);
        this.owner.startActivity(sourceIntent);
    }
}
