/*
 * Maps the checked button of the sort radio group to LoadFilterFragment.sortOrder, colouring the
 * chosen button white and the other one txt_dark.
 */
package app.driver.screens;

import android.widget.RadioGroup;

import com.obnovan.bar.driver.R;

class SortRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener
{
    final LoadFilterFragment host;

    SortRadioListener(LoadFilterFragment host)
    {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id)
    {
        // The id is read from the group itself, not from the argument. Any other id leaves
        // sortOrder and the colours unchanged.
        int checkedId = group.getCheckedRadioButtonId();
        if (checkedId == host.newestRadio.getId())
        {
            // sortOrder is static, so the choice outlives this fragment instance, and any reader
            // sees the last value picked.
            LoadFilterFragment.sortOrder = "date_desc";
            // Both buttons are recoloured on every change, so only the checked one is white.
            host.newestRadio.setTextColor(host.getContext().getResources().getColor(R.color.white));
            host.oldestRadio.setTextColor(host.getContext().getResources().getColor(R.color.txt_dark));
        }
        else if (checkedId == host.oldestRadio.getId())
        {
            LoadFilterFragment.sortOrder = "date_asc";
            host.newestRadio.setTextColor(host.getContext().getResources().getColor(R.color.txt_dark));
            host.oldestRadio.setTextColor(host.getContext().getResources().getColor(R.color.white));
        }
    }
}
