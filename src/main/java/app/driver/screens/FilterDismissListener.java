/*
 * Passes an empty query to the city adapter's filter whenever the dialog it is attached to is
 * dismissed.
 */
package app.driver.screens;

import android.content.DialogInterface;

import app.ui.adapter.CityArrayAdapter;

class FilterDismissListener implements DialogInterface.OnDismissListener {

    final LoadFilterFragment owner ;

    final CityArrayAdapter filterAdapter ;

    FilterDismissListener(LoadFilterFragment loadFilterFragment, CityArrayAdapter cityArrayAdapter) {
        this.owner = loadFilterFragment;
        this.filterAdapter = cityArrayAdapter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Android calls onDismiss on every dismissal, whether it comes from a pick, a cancel or
        // code calling dismiss().
        this.filterAdapter.filter("");
    }
}
