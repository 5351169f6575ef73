/*
 * Shows a filterable contact list with checkboxes. contacts is the list being displayed, and
 * filteredContacts is a copy of every contact taken at construction. filter rebuilds contacts from
 * that copy by a case-insensitive prefix match on the name, then notifies the view. Each row's
 * check state is stored in its ContactItem through listeners, and bind reads it back, so
 * selections survive filtering.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.driver.models.ContactItem;

import com.obnovan.bar.driver.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
	private List<ContactItem> contacts;
	private List<ContactItem> filteredContacts;

	public ContactAdapter(List<ContactItem> contacts) {
		if (null == contacts) {
			this.contacts = new ArrayList<>();
		} else {
			// The caller's list is kept by reference, so filter clears and refills the same list
			// the caller passed in.
			this.contacts = contacts;
		}
		// full copy of the list, used as the source when filtering
		this.filteredContacts = new ArrayList<>();
		// The copy is taken once; contacts added to the original list later are not part of the
		// filter source.
		this.filteredContacts.addAll(this.contacts);
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	@Override
	public ContactViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_contact, parent, false);
		return new ContactViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ContactViewHolder holder, int position) {
		// With recycling off, a holder is never handed to a different contact, so the checkbox
		// listener it holds always refers to the contact it was bound with.
		holder.setIsRecyclable(false);
		holder.bind(contacts.get(position));
	}

	public void filter(String text) {
		// A null text throws here. Matching uses the default locale, so "al" matches "Alice" but
		// not "Sally".
		String t = text.toLowerCase(Locale.getDefault());
		this.contacts.clear();
		// Empty text restores every contact from the copy, in its original order.
		if (t.length() == 0) {
			this.contacts.addAll(this.filteredContacts);
		} else {
			for (ContactItem contact : this.filteredContacts) {
				if (contact.getName().toLowerCase(Locale.getDefault()).startsWith(t)) {
					this.contacts.add(contact);
				}
			}
		}
		notifyDataSetChanged();
	}

	static class ContactViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout contactLayout;
		ImageView contactImage;
		TextView nameText, phoneText;
		CheckBox selectBox;

		public ContactViewHolder(View itemView) {
			super(itemView);

			contactLayout = (RelativeLayout) itemView.findViewById(R.id.rel_contact);
			contactImage = (ImageView) itemView.findViewById(R.id.iv_contact);
			nameText = (TextView) itemView.findViewById(R.id.tv_contact_name);
			phoneText = (TextView) itemView.findViewById(R.id.tv_contact_phone);
			selectBox = (CheckBox) itemView.findViewById(R.id.cb_contact);
		}

		public void bind(ContactItem contact) {
			RequestCreator imgLoader;
			// A contact with no image URL gets the default drawable, with no resize and no
			// placeholder.
			if (null == contact.getImageUrl()) {
				imgLoader = Picasso.get().load(R.drawable.icon_profile2);
			}else {
				imgLoader = Picasso.get().load(contact.getImageUrl());
				imgLoader.resize(itemView.getResources().getInteger(R.integer.img_resize_width) , itemView.getResources().getInteger(R.integer.img_resize_height));
				imgLoader.placeholder(itemView.getResources().getDrawable(R.drawable.placeholder));
			}
			imgLoader.into(contactImage);
			nameText.setText(contact.getName());
			phoneText.setText(contact.getPhone());
			// The checkbox is set from the stored state in ContactItem, not from the box's
			// previous value.
			selectBox.setChecked(contact.isChecked());

			itemView.setOnClickListener(new CheckBoxClickListener(this, contact));
			selectBox.setOnCheckedChangeListener(new ContactCheckChangeListener(this, contact));
		}
	}
}
