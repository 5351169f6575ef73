/*
 * Writes a city checkbox's new state into its CityItem, so the model holds the selection the box
 * shows.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

import app.driver.models.CityItem;

class ItemCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CityAdapter.CityViewHolder holder;
	final CityItem item;
	ItemCheckChangeListener(CityAdapter.CityViewHolder holder, CityItem item) { this.holder = holder; this.item = item; }
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setChecked(isChecked);
    }}
