/*
 * Calls the host's showOstanPicker on each click, whichever view was tapped.
 */
package app.driver.screens;

import android.view.View;

class SortResetClickListener implements View.OnClickListener
{
    final LoadFilterFragment host;

    SortResetClickListener(LoadFilterFragment host)
    {
        this.host = host;
    }


    @Override
    public void onClick(View v)
    {
        host.showOstanPicker();
    }
}
