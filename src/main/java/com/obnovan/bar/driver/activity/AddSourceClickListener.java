/*
 * Opens the city-picker dialog for adding a favorite source. On tap it creates a
 * CityDialogFragment and stores it in FavoriteSourceActivity's static addSourceDialog, shows it
 * under the tag "addSource", then sets CityAdapter's static activityMode to
 * "favoriteSourceActivity".
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import app.ui.adapter.CityAdapter;
import app.driver.screens.CityDialogFragment;

class AddSourceClickListener implements View.OnClickListener {
    private final FavoriteSourceActivity activity;

    AddSourceClickListener(FavoriteSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FavoriteSourceActivity.addSourceDialog = new CityDialogFragment();
        FavoriteSourceActivity.addSourceDialog.show(activity.getFragmentManager(), "addSource");
        CityAdapter.activityMode = "favoriteSourceActivity";
    }
}
