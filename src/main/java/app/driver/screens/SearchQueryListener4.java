/*
 * Search box listener for RecommendFragment that passes each text change to contactAdapter.filter.
 */
package app.driver.screens;

import android.widget.SearchView;

class SearchQueryListener4 implements SearchView.OnQueryTextListener {
    final RecommendFragment fragment;

    SearchQueryListener4(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.contactAdapter.filter(newText);
        // Returning false here too leaves nothing consumed; filtering happens on every keystroke.
        return false;
    }
}
