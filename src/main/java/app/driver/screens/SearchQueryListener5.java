/*
 * Filters a CityArrayAdapter as the search text changes; submitting does nothing extra.
 */
package app.driver.screens;

import android.widget.SearchView;

import app.ui.adapter.CityArrayAdapter;

class SearchQueryListener5 implements SearchView.OnQueryTextListener{

    final LoadFilterFragment fragment;
    final CityArrayAdapter loadsFilter;

    SearchQueryListener5(LoadFilterFragment fragment, CityArrayAdapter loadsFilter){
        this.fragment = fragment;
        this.loadsFilter = loadsFilter;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change refilters with the full current text, which may be an empty string.
        loadsFilter.filter(newText);
        return false;
    }
}
