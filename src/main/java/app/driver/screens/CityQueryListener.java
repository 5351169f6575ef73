/*
 * Forwards each SearchView text change to the parent dialog's adapter filter. Both callbacks
 * return false, so the SearchView's default handling still runs.
 */
package app.driver.screens;

import android.widget.SearchView;

class CityQueryListener implements SearchView.OnQueryTextListener {
    final CityDialogFragment parent;
    CityQueryListener (CityDialogFragment parent){this.parent = parent;}
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }
    @Override
    public boolean onQueryTextChange(String s) {
        parent.adapter.filter(s);
        return false;
    }

}
