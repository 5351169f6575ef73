/*
 * Shows the tapped month name from the month string array, stores its 1-based number as the host's
 * birthMonth, and then closes the list dialog.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;

import com.obnovan.bar.driver.R;

import java.util.Arrays;

class MonthItemClickListener implements AdapterView.OnItemClickListener
{
    final MyInfoFragment host;

    MonthItemClickListener(MyInfoFragment host)
    {
        this.host = host;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        MyInfoFragment.monthText.setText(Arrays.asList(host.getActivity().getResources().getStringArray(R.array.month)).get(position));
        // Positions start at 0, so the first row stores "1" and the third stores "3".
        host.birthMonth = String.valueOf((position + 1));
        host.listDialog.dialog.dismiss();
    }
}
