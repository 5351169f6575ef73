/*
 * Filters the city dialog's adapter on every change to the search text; submitting does nothing
 * extra.
 */
package app.driver.screens;

import android.widget.SearchView;

import app.ui.adapter.CityDialogAdapter;

class SearchTextListener implements SearchView.OnQueryTextListener
{
    final MyInfoFragment host;
    final CityDialogAdapter callback;

    SearchTextListener(MyInfoFragment host, CityDialogAdapter callback)
    {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public boolean onQueryTextChange(String text)
    {
        callback.filterCities(text);
        // Returning false lets the SearchView apply its default handling to both events.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String text)
    {
        return false;
    }
}
