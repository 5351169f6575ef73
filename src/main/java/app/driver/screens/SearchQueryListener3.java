/*
 * Query listener that passes each change of the search box text to the SearchableListAdapter
 * filter.
 */
package app.driver.screens;

import android.widget.SearchView;

import app.ui.adapter.SearchableListAdapter;

class SearchQueryListener3 implements SearchView.OnQueryTextListener {
    final LoadFilterFragment owner;
    final SearchableListAdapter callback;

    SearchQueryListener3(LoadFilterFragment owner, SearchableListAdapter searchableListAdapter) {
        this.owner = owner;
        this.callback = searchableListAdapter;
    }

    @Override
    public boolean onQueryTextChange(String filterText) {
        this.callback.filter(filterText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit is not handled; returning false in both methods keeps the SearchView's default
        // behaviour.
        return false;
    }
}
