/*
 * Query listener that passes each change of the search box text to the SearchableSourceListAdapter
 * filter, narrowing that list as the user types.
 */
package app.driver.screens;

import android.widget.SearchView;

import app.ui.adapter.SearchableSourceListAdapter;

class SearchTextWatcher implements SearchView.OnQueryTextListener {
    final LoadFilterFragment owner;
    final SearchableSourceListAdapter callback;

    SearchTextWatcher(LoadFilterFragment owner, SearchableSourceListAdapter searchableSourceListAdapter) {
        this.owner = owner;
        this.callback = searchableSourceListAdapter;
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
