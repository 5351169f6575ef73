/*
 * When the city dialog is dismissed, passes an empty query to the adapter's filter, so text typed
 * during this showing does not stay applied to its next one.
 */
package app.driver.screens;

import android.content.DialogInterface;

import app.ui.adapter.CityArrayAdapter;

class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    final LoadFilterFragment owner;
    final CityArrayAdapter arrayAdapter4;

    DialogDismissListener2(LoadFilterFragment owner, CityArrayAdapter arrayAdapter4) {
        this.owner = owner;
        this.arrayAdapter4 = arrayAdapter4;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        arrayAdapter4.filter("");
    }
}
