/*
 * Item handler for the km dialog list: it copies the tapped entry of the announce_km string array
 * into the shared kmText field, then closes the dialog.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;

import com.obnovan.bar.driver.R;

import java.util.Arrays;

class AnnounceKmItemClickListener implements AdapterView.OnItemClickListener {
    final LoadAnnouncementFragment owner;

    AnnounceKmItemClickListener(LoadAnnouncementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the resource array directly, so the list must show that array in the
        // same order.
        LoadAnnouncementFragment.kmText.setText((CharSequence) Arrays.asList(this.owner.getActivity().getResources().getStringArray(R.array.announce_km)).get(i));
        this.owner.kmDialog.dialog.dismiss();
    }
}
