/*
 * When the listened dialog is dismissed in any way, runs the CityArrayAdapter's filter with an
 * empty query.
 */
package app.driver.screens;

import android.content.DialogInterface;

import app.ui.adapter.CityArrayAdapter;

class DismissListener2 implements DialogInterface.OnDismissListener
{
    final MyInfoFragment host;
    final CityArrayAdapter callback;

    DismissListener2(MyInfoFragment host, CityArrayAdapter callback)
    {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        callback.filter("");
    }
}
