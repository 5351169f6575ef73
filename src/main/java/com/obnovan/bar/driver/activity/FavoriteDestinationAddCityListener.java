/*
 * Click listener that opens a new CityDialogFragment tagged "addCity", keeps it in
 * FavoriteDestinationActivity's static field, and sets CityAdapter's static activityMode to
 * "favoriteDestinationActivity".
 */
package com.obnovan.bar.driver.activity;

import android.view.View;
import app.driver.screens.CityDialogFragment;
import app.ui.adapter.CityAdapter;

class FavoriteDestinationAddCityListener implements View.OnClickListener{

    final FavoriteDestinationActivity activity;

    FavoriteDestinationAddCityListener(final FavoriteDestinationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click replaces the dialog held in the static field.
        FavoriteDestinationActivity.addDestinationDialog = new CityDialogFragment();
        FavoriteDestinationActivity.addDestinationDialog.show(this.activity.getFragmentManager(), "addCity");
        // CITY ADAPTER
        CityAdapter.activityMode = "favoriteDestinationActivity";
    }
}
