/*
 * Toggles a contact row's selection on click by flipping the item's selected flag and then showing
 * the new value in the holder's check box.
 */
package app.ui.adapter;

import android.view.View;

import app.driver.models.ContactItem;

class CheckBoxClickListener implements View.OnClickListener {

    final ContactAdapter.ContactViewHolder holder;

    final ContactItem item;

    CheckBoxClickListener(ContactAdapter.ContactViewHolder holder, ContactItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        boolean select = false;
        if(item.isSelected())
            select=false;
        else
            select=true;

        // The box is set from the flipped flag, not read back from the view.
        holder.selectBox.setChecked(select);

        item.setSelected(select);
    }
}
