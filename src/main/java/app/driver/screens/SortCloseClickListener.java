/*
 * Calls the host's showVehiclePicker on each click, whichever view was tapped.
 */
package app.driver.screens;

import android.view.View;

class SortCloseClickListener implements View.OnClickListener
{
    final LoadFilterFragment host;

    SortCloseClickListener(LoadFilterFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        host.showVehiclePicker();
    }
}
