/*
 * Handles a tap on a destination city row. It stores the row's title and id on the filter
 * fragment, shows province plus city in the destination field, reveals the clear icon and closes
 * the city dialog.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

class CityPickClickListener implements AdapterView.OnItemClickListener {
    final LoadFilterFragment owner ;

    CityPickClickListener(LoadFilterFragment loadFilterFragment) {
        this.owner = loadFilterFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        TextView itemTitle = view.findViewById(R.id.tv_lv_item);
        this.owner.destinationSubtitle = itemTitle.getText().toString();
        TextView itemId = view.findViewById(R.id.tv_lv_item_id);
        this.owner.destinationShahrId = itemId.getText().toString();
        // The two parts are joined by one space. For example, a destinationTitle of "A" and a city
        // of "B" display as "A B".
        this.owner.destinationText.setText(this.owner.destinationTitle + " " + this.owner.destinationSubtitle);
        this.owner.deleteDestinationIcon.setVisibility(View.VISIBLE);
        this.owner.cityDialog.dialog.dismiss();
    }
}
