/*
 * Handles a tap on a province row while picking a favorite source or destination;
 * CityAdapter.activityMode decides which branch runs, and ProvinceAdapter.selectedProvinceId and
 * selectedProvince identify the province. Each branch reads the stored favorites through
 * DriverDbHelper. When there are none, it inserts a province-wide entry; when a province-type
 * entry with the same id already exists, it shows a message and stops. Otherwise it deletes that
 * province's city-type entries and inserts a province-wide one. It then rebuilds the owning
 * activity's list adapter from a fresh query and dismisses the add dialog, so those activities'
 * static list and dialog fields must be set first.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.FavoriteDestination;
import app.data.favorite.FavoriteSource;

import com.obnovan.bar.driver.activity.FavoriteDestinationActivity;
import com.obnovan.bar.driver.activity.FavoriteSourceActivity;
import com.obnovan.bar.driver.customs.CustomDialogManager;

import java.util.ArrayList;

class FavoritePickClickListener implements View.OnClickListener {
	final CityAdapter.CityViewHolder state;
	FavoritePickClickListener(CityAdapter.CityViewHolder state) { this.state = state; }
	@Override
	public void onClick(View v) {
        // Only these two mode strings are handled; any other value makes the click do nothing.
        if (CityAdapter.activityMode.equals("favoriteSourceActivity")){
            state.dbHelper = new DriverDbHelper(v.getContext());
            state.sources = new ArrayList<>();
            state.sources = state.dbHelper.queryFavoriteSources(null , null);

            // First favorite: a province-type entry with an empty city id and name is inserted,
            // the list is refreshed here, and handled is set so the return below skips the shared
            // tail.
            if (state.sources.size() == 0) {
                FavoriteSource favoriteSource = new FavoriteSource();
                favoriteSource.setType("province");
                favoriteSource.setSourceProvinceId(ProvinceAdapter.selectedProvinceId);
                favoriteSource.setSourceProvinceName(ProvinceAdapter.selectedProvince);
                favoriteSource.setSourceCityId("");
                favoriteSource.setSourceCityName("");
                state.dbHelper.insertFavoriteSource(favoriteSource);
                FavoriteSourceActivity.sourceAdapter = new FavoriteSourceAdapter(state.dbHelper.queryFavoriteSources(null, null));
                FavoriteSourceActivity.sourceList.setLayoutManager(new LinearLayoutManager(v.getContext()));
                FavoriteSourceActivity.sourceList.setAdapter(FavoriteSourceActivity.sourceAdapter);
                FavoriteSourceActivity.addSourceDialog.dismiss();
                state.handled = true;
            } else {
                // A province-type entry with the same province id means the province is already a
                // favorite: a message is shown, the dialog closes, and handled stops the insert
                // below.
                for (int i=0 ; i < state.sources.size() ; i ++) {
                    if (state.sources.get(i).getSourceProvinceId().equals(ProvinceAdapter.selectedProvinceId)) {
                        if (state.sources.get(i).getType().equals("province")) {
                            new CustomDialogManager(v.getContext()).showOkDialog("\u0627\u06cc\u0646 \u0627\u0633\u062a\u0627\u0646 \u0642\u0628\u0644\u0627\u064b \u0628\u0647 \u0644\u06cc\u0633\u062a \u0645\u0628\u062f\u0623\u0647\u0627\u06cc \u0645\u0648\u0631\u062f\u0639\u0644\u0627\u0642\u06c0 \u0634\u0645\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a .");
                            FavoriteSourceActivity.addSourceDialog.dismiss();
                            state.handled = true;
                        }//as a province before
                    }
                }
            }

            if (state.handled) {
                return;
            } else {
                // Choosing a whole province replaces its city-level favorites. For stored entries
                // [city A1 of P, city A2 of P, city B1 of Q], selecting P deletes A1 and A2 by
                // province and city id, keeps B1, and then inserts a province entry for P.
                for (int i=0 ; i < state.sources.size() ; i ++) {
                    if (state.sources.get(i).getSourceProvinceId().equals(ProvinceAdapter.selectedProvinceId)) {
                        if (state.sources.get(i).getType().equals("city")) {
                            state.dbHelper.deleteFavoriteSource(state.sources.get(i).getSourceProvinceId(), state.sources.get(i).getSourceCityId());
                        }//as a city before
                    }
                }
                FavoriteSource favoriteSource = new FavoriteSource();
                favoriteSource.setType("province");
                favoriteSource.setSourceProvinceId(ProvinceAdapter.selectedProvinceId);
                favoriteSource.setSourceProvinceName(ProvinceAdapter.selectedProvince);
                favoriteSource.setSourceCityId("");
                favoriteSource.setSourceCityName("");
                state.dbHelper.insertFavoriteSource(favoriteSource);
            }

            // The refresh builds a new adapter from a fresh query and sets a new
            // LinearLayoutManager, so the list shows the stored state after the insert and
            // deletes.
            FavoriteSourceActivity.sourceAdapter = new FavoriteSourceAdapter(state.dbHelper.queryFavoriteSources(null, null));
            FavoriteSourceActivity.sourceList.setLayoutManager(new LinearLayoutManager(v.getContext()));
            FavoriteSourceActivity.sourceList.setAdapter(FavoriteSourceActivity.sourceAdapter);
            FavoriteSourceActivity.addSourceDialog.dismiss();

        } else if (CityAdapter.activityMode.equals("favoriteDestinationActivity")) {
            // Mirrors the source branch step for step, using destination entries, destination
            // table methods and FavoriteDestinationActivity's fields.
            state.dbHelper = new DriverDbHelper(v.getContext());
            state.destinations = new ArrayList<>();
            // The casts select which overload of queryFavoriteDestinations is called when both
            // arguments are null.
            state.destinations = state.dbHelper.queryFavoriteDestinations((String) null , (String[]) null);

            if (state.destinations.size() == 0) {
                FavoriteDestination favoriteDestination = new FavoriteDestination();
                favoriteDestination.setType("province");
                favoriteDestination.setDestinationProvinceId(ProvinceAdapter.selectedProvinceId);
                favoriteDestination.setDestinationProvinceName(ProvinceAdapter.selectedProvince);
                favoriteDestination.setDestinationCityId("");
                favoriteDestination.setDestinationCityName("");
                state.dbHelper.insertFavoriteDestination(favoriteDestination);
                FavoriteDestinationActivity.destinationAdapter = new FavoriteDestinationAdapter(state.dbHelper.queryFavoriteDestinations((String) null, (String[]) null));
                FavoriteDestinationActivity.destinationList.setLayoutManager(new LinearLayoutManager(v.getContext()));
                FavoriteDestinationActivity.destinationList.setAdapter(FavoriteDestinationActivity.destinationAdapter);
                FavoriteDestinationActivity.addDestinationDialog.dismiss();
                state.handled = true;
            } else {
                for (int i=0 ; i < state.destinations.size() ; i ++) {
                    if (state.destinations.get(i).getDestinationProvinceId().equals(ProvinceAdapter.selectedProvinceId)) {
                        if (state.destinations.get(i).getType().equals("province")) {
                            new CustomDialogManager(v.getContext()).showOkDialog("\u0627\u06cc\u0646 \u0627\u0633\u062a\u0627\u0646 \u0642\u0628\u0644\u0627\u064b \u0628\u0647 \u0644\u06cc\u0633\u062a \u0645\u0642\u0635\u062f\u0647\u0627\u06cc \u0645\u0648\u0631\u062f\u0639\u0644\u0627\u0642\u06c0 \u0634\u0645\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a .");
                            FavoriteDestinationActivity.addDestinationDialog.dismiss();
                            state.handled = true;
                        }//as a province before
                    }
                }
            }

            if (state.handled) {
                return;
            } else {
                // Same replacement rule as for sources: the selected province's city-type
                // destination entries are deleted before the province-wide entry is inserted.
                for (int i=0 ; i < state.destinations.size() ; i ++) {
                    if (state.destinations.get(i).getDestinationProvinceId().equals(ProvinceAdapter.selectedProvinceId)) {
                        if (state.destinations.get(i).getType().equals("city")) {
                            state.dbHelper.deleteFavoriteDestination(state.destinations.get(i).getDestinationProvinceId(), state.destinations.get(i).getDestinationCityId());
                        }//as a city before
                    }
                }
                FavoriteDestination favoriteDestination = new FavoriteDestination();
                favoriteDestination.setType("province");
                favoriteDestination.setDestinationProvinceId(ProvinceAdapter.selectedProvinceId);
                favoriteDestination.setDestinationProvinceName(ProvinceAdapter.selectedProvince);
                favoriteDestination.setDestinationCityId("");
                favoriteDestination.setDestinationCityName("");
                state.dbHelper.insertFavoriteDestination(favoriteDestination);
            }

            FavoriteDestinationActivity.destinationAdapter = new FavoriteDestinationAdapter(state.dbHelper.queryFavoriteDestinations((String) null, (String[]) null));
            FavoriteDestinationActivity.destinationList.setLayoutManager(new LinearLayoutManager(v.getContext()));
            FavoriteDestinationActivity.destinationList.setAdapter(FavoriteDestinationActivity.destinationAdapter);
            FavoriteDestinationActivity.addDestinationDialog.dismiss();
        }
    }}
