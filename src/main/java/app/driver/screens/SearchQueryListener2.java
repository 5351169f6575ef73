/*
 * Filters the city dialog list as the search text changes, forwarding every query to
 * CityDialogAdapter.filterCities.
 */
package app.driver.screens;

import android.widget.SearchView;

import app.ui.adapter.CityDialogAdapter;

class SearchQueryListener2 implements SearchView.OnQueryTextListener {

    final LoadFilterFragment owner ;

    final CityDialogAdapter searchHandler ;

    SearchQueryListener2(LoadFilterFragment loadFilterFragment, CityDialogAdapter cityDialogAdapter) {
        this.owner = loadFilterFragment;
        this.searchHandler = cityDialogAdapter;
    }

    public boolean onQueryTextChange(String queryString) {
        this.searchHandler.filterCities(queryString);
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    public boolean onQueryTextSubmit(String queryString) {
        // Submit adds nothing, because the list is already filtered on each change.
        return false;
    }
}
