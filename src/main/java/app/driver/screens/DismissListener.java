/*
 * On dismissal of its dialog, resets the searchable list adapter's filter to an empty query so an
 * old search does not carry into the next opening.
 */
package app.driver.screens;

import android.content.DialogInterface;

import app.ui.adapter.SearchableListAdapter;

class DismissListener implements DialogInterface.OnDismissListener {
    final LoadFilterFragment owner;
    final SearchableListAdapter callback;

    DismissListener(LoadFilterFragment owner, SearchableListAdapter searchableListAdapter) {
        this.owner = owner;
        this.callback = searchableListAdapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.callback.filter("");
    }
}
