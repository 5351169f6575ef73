/*
 * Calls the host's showDestinationOstanPicker on each click, whichever view was tapped.
 */
package app.driver.screens;

import android.view.View;

class SortActionClickListener implements View.OnClickListener
{
    final LoadFilterFragment host;

    SortActionClickListener(LoadFilterFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        host.showDestinationOstanPicker();
    }
}
