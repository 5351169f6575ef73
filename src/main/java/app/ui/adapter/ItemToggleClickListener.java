/*
 * Toggles a city row when it is tapped: it flips the item's checked flag, sets the holder's
 * checkbox to the new value and stores that value in the item, so tapping the row has the same
 * effect as tapping the box.
 */
package app.ui.adapter;

import android.view.View;

import app.driver.models.CityItem;

class ItemToggleClickListener implements View.OnClickListener {
	final CityAdapter.CityViewHolder holder;
	final CityItem item;
	ItemToggleClickListener(CityAdapter.CityViewHolder holder, CityItem item) { this.holder = holder; this.item = item; }
	@Override
	public void onClick(View v) {
        // The new value comes from the model, not from the box, so the two are expected to agree
        // before the tap.
        boolean newChecked = !item.isChecked();
                holder.cityCheckBox.setChecked(newChecked);
                item.setChecked(newChecked);
    }}
