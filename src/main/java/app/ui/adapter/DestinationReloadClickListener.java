/*
 * Runs when the user confirms removing a favorite destination. It deletes the row from the
 * database, rebuilds the destination list from a fresh query and closes the dialog.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnovan.bar.driver.activity.FavoriteDestinationActivity;

import app.data.favorite.DriverDbHelper;

class DestinationReloadClickListener implements View.OnClickListener {
    final DeleteDestinationClickListener owner;
    final Dialog dialog;

    DestinationReloadClickListener(DeleteDestinationClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A new DriverDbHelper is put on the holder, replacing any earlier one, and the same
        // helper is used for both the delete and the re-query.
        owner.holder.store = new DriverDbHelper(v.getContext());
        // The row is identified by its province id and city id. The delete runs before the query
        // so that the rebuilt list no longer contains this destination.
        owner.holder.store.deleteFavoriteDestination(owner.destination.getDestinationProvinceId(), owner.destination.getDestinationCityId());
        // Depends on FavoriteDestinationActivity's static list having been set. The whole adapter
        // is replaced rather than a single item being removed.
        FavoriteDestinationActivity.destinationAdapter = new FavoriteDestinationAdapter(owner.holder.store.queryFavoriteDestinations(null, null));
        FavoriteDestinationActivity.destinationList.setLayoutManager(new LinearLayoutManager(v.getContext()));
        FavoriteDestinationActivity.destinationList.setAdapter(FavoriteDestinationActivity.destinationAdapter);
        dialog.dismiss();
    }
}
