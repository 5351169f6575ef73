/*
 * Handles the city dialog's register button. It collects every checked city from
 * CityAdapter.allCities into the shared selectedCityNames and selectedCityIds lists. It then
 * inserts one favorite per city, as a source or a destination depending on
 * CityAdapter.activityMode. After each insert it rebuilds the matching activity's favorites list
 * from a fresh query and dismisses that activity's add dialog. If nothing is checked it shows an
 * OK dialog with a fixed message instead.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnovan.bar.driver.activity.FavoriteDestinationActivity;
import com.obnovan.bar.driver.activity.FavoriteSourceActivity;
import com.obnovan.bar.driver.customs.CustomDialogManager;

import java.util.ArrayList;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.FavoriteDestination;
import app.data.favorite.FavoriteSource;

class CityConfirmClickListener implements View.OnClickListener {
    /**
     * The view holder whose database and saved-list fields this listener overwrites.
     * CityViewHolder.bind sets it.
     */
    final CityAdapter.CityViewHolder holder;

    CityConfirmClickListener(CityAdapter.CityViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // New lists are created on each click, so a second confirm does not add to the previous
        // selection.
        CityAdapter.selectedCityNames = new ArrayList<>();
        CityAdapter.selectedCityIds = new ArrayList<>();

        // allCities, so that checked cities which a search hides are saved too.
        for (int i = 0; i < CityAdapter.allCities.size(); i++) {
            if (CityAdapter.allCities.get(i).isChecked()) {
                CityAdapter.selectedCityNames.add(CityAdapter.allCities.get(i).getName());
                CityAdapter.selectedCityIds.add(CityAdapter.allCities.get(i).getId());
            }
        }


        // With zero checked cities, saving is skipped and the warning branch runs instead.
        if (CityAdapter.selectedCityIds.size() != 0) {

            // Runs once per checked city. With cities A and B checked, two favorites are inserted
            // and the list is rebuilt after each insert, so the last rebuild shows both.
            for (int i = 0; i < CityAdapter.selectedCityIds.size(); i++) {
                if (CityAdapter.activityMode.equals("favoriteSourceActivity")) {

                    holder.database = new DriverDbHelper(view.getContext());

                    holder.savedCities = new ArrayList<>();
                    holder.savedCities = holder.database.queryFavoriteSources(null, null);

                    // Stored as type "city" with the province chosen in ProvinceAdapter. When the
                    // list is bound again, bind matches this entry by city id instead of locking
                    // the whole province.
                    FavoriteSource favoriteSourceToBeInserted = new FavoriteSource();
                    favoriteSourceToBeInserted.setType("city");
                    favoriteSourceToBeInserted.setSourceProvinceName(ProvinceAdapter.selectedProvince);
                    favoriteSourceToBeInserted.setSourceProvinceId(ProvinceAdapter.selectedProvinceId);
                    favoriteSourceToBeInserted.setSourceCityName(CityAdapter.selectedCityNames.get(i));
                    favoriteSourceToBeInserted.setSourceCityId(CityAdapter.selectedCityIds.get(i));
                    holder.database.insertFavoriteSource(favoriteSourceToBeInserted);
                    // A new adapter built from a fresh query replaces the old one, so the list
                    // includes the row just inserted.
                    FavoriteSourceActivity.sourceAdapter = new FavoriteSourceAdapter(holder.database.queryFavoriteSources(null, null));
                    FavoriteSourceActivity.sourceList.setLayoutManager(new LinearLayoutManager(view.getContext()));
                    FavoriteSourceActivity.sourceList.setAdapter(FavoriteSourceActivity.sourceAdapter);
                    FavoriteSourceActivity.addSourceDialog.dismiss();

                } else if (CityAdapter.activityMode.equals("favoriteDestinationActivity")) {
                    // Destination branch: the same steps, applied to favorite destinations.
                    holder.database = new DriverDbHelper(view.getContext());

                    holder.savedProvinces = new ArrayList<>();
                    holder.savedProvinces = holder.database.queryFavoriteDestinations((String) null, (String[]) null);


                    FavoriteDestination favoriteDestinationToBeInserted = new FavoriteDestination();
                    favoriteDestinationToBeInserted.setType("city");
                    favoriteDestinationToBeInserted.setDestinationProvinceId(ProvinceAdapter.selectedProvinceId);
                    favoriteDestinationToBeInserted.setDestinationProvinceName(ProvinceAdapter.selectedProvince);
                    favoriteDestinationToBeInserted.setDestinationCityId(CityAdapter.selectedCityIds.get(i));
                    favoriteDestinationToBeInserted.setDestinationCityName(CityAdapter.selectedCityNames.get(i));
                    holder.database.insertFavoriteDestination(favoriteDestinationToBeInserted);
                    FavoriteDestinationActivity.destinationAdapter = new FavoriteDestinationAdapter(holder.database.queryFavoriteDestinations((String) null, (String[]) null));
                    FavoriteDestinationActivity.destinationList.setLayoutManager(new LinearLayoutManager(view.getContext()));
                    FavoriteDestinationActivity.destinationList.setAdapter(FavoriteDestinationActivity.destinationAdapter);
                    FavoriteDestinationActivity.addDestinationDialog.dismiss();
                }
            }


        } else {
            // Shown only when no city is checked; both selection lists stay empty.
            CustomDialogManager warning = new CustomDialogManager(view.getContext());
            warning.showOkDialog("\u0634\u0647\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f!");
        }
        Log.i("_cb_city", CityAdapter.selectedCityNames.toString());
    }
}
