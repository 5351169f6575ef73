/*
 * Filters the city dialog's list as the user types, passing each new query text to the adapter's
 * filterCities.
 */
package app.driver.screens;

import android.widget.SearchView;

import app.ui.adapter.CityDialogAdapter;

class SearchQueryListener6 implements SearchView.OnQueryTextListener {
    final LoadFilterFragment owner;
    final CityDialogAdapter arrayAdapter6;

    SearchQueryListener6(LoadFilterFragment owner, CityDialogAdapter arrayAdapter6) {
        this.owner = owner;
        this.arrayAdapter6 = arrayAdapter6;
    }

    @Override
    public boolean onQueryTextSubmit(String searchText) {
        // Returning false from both callbacks leaves submission and text changes to the
        // SearchView's default handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        arrayAdapter6.filterCities(newText);
        return false;
    }
}
