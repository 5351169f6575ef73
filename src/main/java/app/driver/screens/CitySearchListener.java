/*
 * Search box listener that passes each change of the query text to the city adapter's filter.
 */
package app.driver.screens;

import android.widget.SearchView;

import app.ui.adapter.CityArrayAdapter;

class CitySearchListener implements SearchView.OnQueryTextListener {
    final MyInfoFragment owner;
    final CityArrayAdapter callback;

    CitySearchListener(MyInfoFragment owner, CityArrayAdapter cityArrayAdapter) {
        this.owner = owner;
        this.callback = cityArrayAdapter;
    }

    @Override
    public boolean onQueryTextChange(String filterText) {
        this.callback.filter(filterText);
        // Returning false in both callbacks keeps the SearchView's default handling; submit adds
        // nothing because filtering already ran as the text changed.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
