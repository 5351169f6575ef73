/*
 * Forwards each change of the city search text to the filter of the selected province's city
 * adapter.
 */
package app.ui.adapter;

import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final ProvinceClickListener owner;

    SearchQueryListener(ProvinceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.owner.holder.cityAdapter.filterCities(newText);
        return false;
    }
}
