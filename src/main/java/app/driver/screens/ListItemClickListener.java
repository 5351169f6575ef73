/*
 * Puts the tapped year from host.yearList into the static year text view and closes the host's
 * list dialog.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
    final MyInfoFragment host;

    ListItemClickListener(MyInfoFragment host)
    {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes yearList directly, so the adapter rows must be in yearList's order.
        MyInfoFragment.yearText.setText(host.yearList.get(position));
        host.listDialog.dialog.dismiss();
    }
}
