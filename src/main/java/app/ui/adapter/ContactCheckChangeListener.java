/*
 * Copies a contact checkbox's new state into its ContactItem, so the model holds the selection the
 * box shows and ContactAdapter.bind can restore it when the row is bound again.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

import app.driver.models.ContactItem;

class ContactCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ContactAdapter.ContactViewHolder holder;
	final ContactItem contact;
	ContactCheckChangeListener(ContactAdapter.ContactViewHolder holder, ContactItem contact) { this.holder = holder; this.contact = contact; }
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        contact.setChecked(isChecked);
    }}
