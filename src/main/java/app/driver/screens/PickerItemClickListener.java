/*
 * On a tap in the city search list, stores the row's id text in MyInfoFragment.selectedCity, shows
 * the row's title in cityText, and closes the search dialog.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

class PickerItemClickListener implements AdapterView.OnItemClickListener
{
    final MyInfoFragment host;

    PickerItemClickListener(MyInfoFragment host)
    {
        this.host = host;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        final TextView title = view.findViewById(R.id.tv_lv_item);
        final TextView titleId = view.findViewById(R.id.tv_lv_item_id);
        // The id and the shown name come from two text views of the same row, so every row layout
        // must contain both ids.
        MyInfoFragment.selectedCity = titleId.getText().toString();
        MyInfoFragment.cityText.setText(title.getText().toString());
        MyInfoFragment.cityText.setBackground(host.getResources().getDrawable(R.drawable.et_tv_bg));
        host.searchDialog.dialog.dismiss();
    }
}
