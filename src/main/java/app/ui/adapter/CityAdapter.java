/*
 * Lists a province's cities in a RecyclerView with one checkbox per city, filters them by a typed
 * prefix, and connects the city dialog's buttons to listeners that save the checked cities as
 * favorites. The shared state is held in static fields that CityConfirmClickListener and the other
 * listeners also read. cities is the list on screen and allCities is the unfiltered copy.
 * activityMode decides whether bind and the confirm step work with favorite sources or favorite
 * destinations. activityMode must be set, and CityDialogFragment's buttons must exist, before the
 * first row is created and bound.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.FavoriteDestination;
import app.data.favorite.FavoriteSource;
import app.driver.screens.CityDialogFragment;
import app.driver.models.CityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

    /**
     * The list on screen. It is static, so it is one list for every instance and each constructor
     * call replaces it. When a caller list is passed in, this field refers to that same object, so
     * filterCities also clears and refills the caller's list.
     */
    static List<CityItem> cities;
    /**
     * bind and the confirm listener compare this value with "favoriteSourceActivity" and
     * "favoriteDestinationActivity". Any other value makes bind skip the saved-favorite check and
     * makes confirm insert nothing. It must not be null when bind runs.
     */
    public static String activityMode;
    /**
     * Rebuilt by CityConfirmClickListener on each confirm, in step with selectedCityIds, so entry
     * i of both lists is the same city.
     */
    static List<String> selectedCityNames;
    static List<String> selectedCityIds;

    /**
     * Full set of cities given to the constructor, kept so that a filter can be undone.
     * filterCities and the confirm listener read this list, not the filtered one.
     */
    static List<CityItem> allCities;

    /**
     * A null list becomes an empty one, so getItemCount returns 0 and does not throw.
     */
    public CityAdapter(List<CityItem> dataModel) {
        if (dataModel == null) {
            cities = new ArrayList<>();
        } else {
            cities = dataModel;
        }

        // A separate copy is needed because filterCities clears cities. Keeping only the reference
        // would lose every item on the first search.
        allCities = new ArrayList<>();
        allCities.addAll(cities);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        // Marks each holder as not recyclable, so the checked and disabled state that bind sets on
        // one city's row is not handed to another city.
        holder.setIsRecyclable(false);
        holder.bind(cities.get(position));
    }

    /**
     * Case-insensitive prefix match using the default locale. With Amol and Arak, "ar" keeps only
     * Arak, and an empty string restores all of allCities. searchParts must not be null.
     */
    public void filterCities(String searchParts) {
        searchParts = searchParts.toLowerCase(Locale.getDefault());
        // Clears the shown list in place. The items survive in allCities, and the list is refilled
        // from there below.
        cities.clear();
        if (searchParts.length() == 0) {
            cities.addAll(allCities);
        } else {
            for (CityItem item : allCities) {
                if (item.getName().toLowerCase(Locale.getDefault()).startsWith(searchParts)) {
                    cities.add(item);
                }
            }
        }
        // Full refresh, because the list can grow or shrink by any number of rows.
        notifyDataSetChanged();
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Besides inflating a row, this shows the whole-cities and register buttons and hides
        // close on CityDialogFragment's static buttons. The buttons therefore switch only once a
        // row is created; with an empty list they keep their earlier state.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_cities_of_province, parent, false);
        CityDialogFragment.wholeCitiesButton.setVisibility(View.VISIBLE);
        CityDialogFragment.registerButton.setVisibility(View.VISIBLE);
        CityDialogFragment.closeButton.setVisibility(View.GONE);


        return new CityViewHolder(view);
    }


    /*          VIEW HOLDER            */
    static class CityViewHolder extends RecyclerView.ViewHolder {
        Boolean handled = false;
        TextView cityName;
        CheckBox cityCheckBox;
        /**
         * Database handle and query result used by bind. CityConfirmClickListener reassigns these
         * fields through the holder.
         */
        DriverDbHelper database;
        List<FavoriteSource> savedCities;
        List<FavoriteDestination> savedProvinces;
        // FavoritePickClickListener's own database handle and lists, filled on each click.
        DriverDbHelper dbHelper;
        List<FavoriteSource> sources;
        List<FavoriteDestination> destinations;


        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.tv_city_name);
            cityCheckBox = (CheckBox) itemView.findViewById(R.id.cb_city);
        }


        /**
         * Fills the row from cityItem. In either favorite mode it then locks the row as checked
         * when the city is already saved. Last, it sets the row, checkbox and dialog-button
         * listeners. The checkbox starts from cityItem.isChecked(), and the lock can only turn it
         * on.
         */
        public void bind(final CityItem cityItem) {
            Log.i("cityModel", cityItem.getName());
            cityName.setText(cityItem.getName());
            String id = cityItem.getId();
            cityCheckBox.setChecked(cityItem.isChecked());

            // A saved entry of type "province" that matches ProvinceAdapter.selectedProvinceId
            // locks every city row, because the whole province is already a favorite. Entries of
            // any other type lock only the row with the same city id.
            if (activityMode.equals("favoriteSourceActivity")) {
                database = new DriverDbHelper(itemView.getContext());

                savedCities = new ArrayList<>();
                savedCities = database.queryFavoriteSources(null, null);
                for (int i = 0; i < savedCities.size(); i++) {
                    if (savedCities.get(i).getType().equals("province")) {
                        if (savedCities.get(i).getSourceProvinceId().equals(ProvinceAdapter.selectedProvinceId)) {
                            cityCheckBox.setChecked(true);
                            // The checkbox and the row are both disabled, so an already saved city
                            // cannot be toggled off.
                            cityCheckBox.setEnabled(false);
                            itemView.setEnabled(false);
                        }
                    } else {
                        if (cityItem.getId().equals(savedCities.get(i).getSourceCityId())) {
                            cityCheckBox.setChecked(true);
                            cityCheckBox.setEnabled(false);
                            itemView.setEnabled(false);
                        }
                    }
                }
            } else if (activityMode.equals("favoriteDestinationActivity")) {
                // Same check for favorite destinations, using destination province id and
                // destination city id.
                database = new DriverDbHelper(itemView.getContext());

                savedProvinces = new ArrayList<>();
                savedProvinces = database.queryFavoriteDestinations((String) null, (String[]) null);
                for (int i = 0; i < savedProvinces.size(); i++) {
                    if (savedProvinces.get(i).getType().equals("province")) {
                        if (savedProvinces.get(i).getDestinationProvinceId().equals(ProvinceAdapter.selectedProvinceId)) {
                            cityCheckBox.setChecked(true);
                            cityCheckBox.setEnabled(false);
                            itemView.setEnabled(false);
                        }
                    } else {
                        if (cityItem.getId().equals(savedProvinces.get(i).getDestinationCityId())) {
                            cityCheckBox.setChecked(true);
                            cityCheckBox.setEnabled(false);
                            itemView.setEnabled(false);
                        }
                    }
                }
            }

            // Both listeners receive this holder and this item, so their changes apply to this
            // city.
            itemView.setOnClickListener(new ItemToggleClickListener(this, cityItem));

            cityCheckBox.setOnCheckedChangeListener(new ItemCheckChangeListener(this, cityItem));

            // The dialog buttons are shared statics, so each bind replaces their listeners and the
            // most recently bound holder owns them. CityConfirmClickListener writes its database
            // results into that holder.
            CityDialogFragment.wholeCitiesButton.setOnClickListener(new FavoritePickClickListener(this));

            CityDialogFragment.registerButton.setOnClickListener(new CityConfirmClickListener(this));
        }

    }
}
