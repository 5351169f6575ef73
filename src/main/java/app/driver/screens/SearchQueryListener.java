/*
 * Passes every change in the SearchView text to the city adapter's filter. Both callbacks return
 * false, so the SearchView keeps its default handling.
 */
package app.driver.screens;

import android.widget.SearchView;

import app.ui.adapter.CityArrayAdapter;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final LoadFilterFragment outer;
    final CityArrayAdapter adapter;

    SearchQueryListener(LoadFilterFragment outer, CityArrayAdapter adapter) {
        this.outer = outer;
        this.adapter = adapter;
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        adapter.filter(s);
        return false;
    }

}
