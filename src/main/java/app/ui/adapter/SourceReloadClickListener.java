/*
 * Runs when the user confirms removing a favorite source. It deletes the row from the database,
 * rebuilds the source list from a fresh query and closes the dialog.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnovan.bar.driver.activity.FavoriteSourceActivity;

import app.data.favorite.DriverDbHelper;

class SourceReloadClickListener implements View.OnClickListener {
    final DeleteSourceClickListener owner;
    final Dialog dialog;

    SourceReloadClickListener(DeleteSourceClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A new DriverDbHelper replaces any earlier one on the holder and serves both the delete
        // and the re-query.
        owner.holder.store = new DriverDbHelper(v.getContext());
        // Deletes by province id and city id before querying, so the rebuilt list no longer
        // includes this source.
        owner.holder.store.deleteFavoriteSource(owner.source.getSourceProvinceId(), owner.source.getSourceCityId());
        // Depends on FavoriteSourceActivity's static list being set. The whole adapter is replaced
        // instead of one item being removed.
        FavoriteSourceActivity.sourceAdapter = new FavoriteSourceAdapter(owner.holder.store.queryFavoriteSources(null, null));
        FavoriteSourceActivity.sourceList.setLayoutManager(new LinearLayoutManager(v.getContext()));
        FavoriteSourceActivity.sourceList.setAdapter(FavoriteSourceActivity.sourceAdapter);
        dialog.dismiss();
    }
}
