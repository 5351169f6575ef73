/*
 * Filter screen for the loads list. The driver picks source and destination, vehicle, load status
 * and sort order, and the filter is sent over the app socket. Choices live in this instance's id
 * and title strings. Shared state sits in statics that LoadsFragment and LoadsAdapter also read
 * and write: loadsType, sortOrder, filterJson, filterState and filterApplied. In all-loads mode,
 * the first saved filter row from the local database prefills the fields while a filter is
 * applied. The first-step pickers each build a new SearchListDialog in cityDialog. showCityPicker,
 * showSourceCities and showDestinationCities reuse that dialog without creating it, so a first
 * step must have opened it.
 */
package app.driver.screens;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.ListDialog;
import com.obnovan.bar.driver.customs.SearchListDialog;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.ui.adapter.CityArrayAdapter;
import app.ui.adapter.CityDialogAdapter;
import app.ui.adapter.LoadsAdapter;
import app.ui.adapter.SearchableListAdapter;
import app.ui.adapter.SearchableSourceListAdapter;
import app.ui.adapter.StringListAdapter;
import app.data.favorite.DriverDbHelper;
import app.data.favorite.Filter;
import app.driver.models.CategoryItem;
import app.driver.models.CityItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class LoadFilterFragment extends Fragment {

    /**
     * loadsType must be set before this fragment is created, because onCreateView calls equals on
     * it. It also picks the socket event in sendFilterRequest. sortOrder is static, so the choice
     * outlives this instance, and onResume reads it back.
     */
    public static String loadsType, sortOrder = "date_desc";
    JSONArray provinceArray, cityArray;
    /**
     * Holds the last filter built by sendFilterRequest, without its outer "filter" wrapper.
     */
    public static JSONObject filterJson;
    /**
     * A value of 3 marks a filter as applied. LoadsFragment sets the active filter icon when it
     * sees 3 and resets the value to 0 when it is left with the back key.
     */
    public static int filterState;

    SearchListDialog cityDialog;
    ListDialog statusDialog;
    CheckBox saveFilterBox;
    TextView sourceText, destinationText, vehicleText, statusText;
    Button filterButton, closeButton;
    ImageView closeIcon, deleteSourceIcon, deleteDestinationIcon, deleteVehicleIcon, deleteStatusIcon;
    RadioGroup sortGroup;
    RadioButton newestRadio, oldestRadio;

    /**
     * Display parts of each choice: the title is the province or vehicle name and the subtitle the
     * city or subtype. They are joined with one space in the summary text views, for example "A"
     * and "B" give "A B".
     */
    String sourceTitle = "", sourceSubtitle = "", destinationTitle = "", destinationSubtitle = "",
            vehicleTitle = "", vehicleSubtitle = "", statusTitle = "";
    /**
     * Ids sent with the filter. A field that is never picked, or is cleared with its delete icon,
     * goes out as an empty string.
     */
    String sourceOstanId = "", sourceShahrId = "";
    String destinationOstanId = "", destinationShahrId = "";
    String vehicleId = "", vehicleTypeId = "";
    String statusId = "";
    /**
     * shahrList backs showCityPicker, allCities backs showSourceCities, and citiesOfOstan backs
     * showDestinationCities.
     */
    List<CategoryItem> shahrList;
    List<CityItem> allCities, citiesOfOstan;
    List<String> loadStatusNames;

    /**
     * Gives access to the saved filter rows; only the first row of savedFilters is ever read.
     */
    DriverDbHelper filterStore;
    List<Filter> savedFilters;
    /**
     * True once a filter has been restored or applied. It gates the prefill in onCreateView, and
     * LoadsFragment sets it to false whenever it loads without a saved filter.
     */
    public static boolean filterApplied = false;

    public LoadFilterFragment() {}

    @Override
    public void onResume() {

        // onResume runs after onCreateView, so both radio buttons exist. Checking one also fires
        // the sort group's listener, which writes the same value back. A sortOrder other than the
        // two known values checks neither button.
        super.onResume();

        // Restore the selected sort order
        if (sortOrder.equals("date_desc")) {
            newestRadio.setChecked(true);
        } else if(sortOrder.equals("date_asc")) {
            oldestRadio.setChecked(true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_layout_v2,
                container, false);

        // The root view needs focus for its key listener to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP keeps one press from firing twice (down and up). Back
                // builds a new LoadsFragment instead of popping the back stack. loadingIndicator
                // is static and comes from an earlier LoadsFragment view, so it must have been
                // shown before.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    LoadsFragment.loadingIndicator.hide();
                    Fragment filterFragment = new LoadsFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout_content, filterFragment);
                    fragmentTransaction.commit();
                    return true;
                }
                return false;
            }
        });

        closeIcon = view.findViewById(R.id.iv_close_filter);
        sortGroup = view.findViewById(R.id.rg_sort);
        newestRadio = view.findViewById(R.id.rb_new);
        oldestRadio = view.findViewById(R.id.rb_old);
        sourceText = view.findViewById(R.id.tv_filter_source);
        destinationText = view.findViewById(R.id.tv_filter_destination);
        vehicleText = view.findViewById(R.id.tv_filter_vehicle);
        statusText = view.findViewById(R.id.tv_filter_load_status);
        filterButton = view.findViewById(R.id.btn_filter);
        closeButton = view.findViewById(R.id.btn_close_filter);
        deleteSourceIcon = view.findViewById(R.id.iv_delete_source);
        deleteDestinationIcon = view.findViewById(R.id.iv_delete_destination);
        deleteVehicleIcon = view.findViewById(R.id.iv_delete_vehicle);
        deleteStatusIcon = view.findViewById(R.id.iv_delete_load_status);
        saveFilterBox = view.findViewById(R.id.cb_save_filter);

        filterStore = new DriverDbHelper(getContext());
        savedFilters = filterStore.queryFilters(null, null);

        // Prefill applies only in all-loads mode. In my-loads mode the save-filter box is hidden;
        // INVISIBLE keeps its space in the layout.
        if (loadsType.equals("all_loads")) {

            // Both checks are needed: the saved row is used only while a filter is still applied,
            // and get(0) needs at least one row.
            if (filterApplied && savedFilters.size() != 0) {

                // Each field gets its text and delete icon only when its saved name is non-empty;
                // otherwise the layout's placeholder text stays.
                if (!savedFilters.get(0).getSourceProvinceName().equals("")) {
                    sourceText.setText(savedFilters.get(0).getSourceProvinceName() + " " + savedFilters.get(0).getSourceCityName());
                    deleteSourceIcon.setVisibility(View.VISIBLE);
                }
                if (!savedFilters.get(0).getDestinationProvinceName().equals("")) {
                    destinationText.setText(savedFilters.get(0).getDestinationProvinceName() + " " + savedFilters.get(0).getDestinationCityName());
                    deleteDestinationIcon.setVisibility(View.VISIBLE);
                }
                if (!savedFilters.get(0).getVehicleName().equals("")) {
                    vehicleText.setText(savedFilters.get(0).getVehicleName() + " " + savedFilters.get(0).getVehicleTypeName());
                    deleteVehicleIcon.setVisibility(View.VISIBLE);
                }
                if (!savedFilters.get(0).getLoadStatusName().equals("")) {
                    statusText.setText(savedFilters.get(0).getLoadStatusName());
                    deleteStatusIcon.setVisibility(View.VISIBLE);
                }
                // A value of 1 means the user asked to keep the filter. LoadsFragment resends a
                // row marked this way when it starts.
                if (savedFilters.get(0).getSaveFilter() == 1) {
                    saveFilterBox.setChecked(true);
                }

                // Ids and titles are copied as well as the texts, so a filter sent without changes
                // carries the restored values.
                sourceOstanId = savedFilters.get(0).getSourceProvinceId();
                sourceShahrId = savedFilters.get(0).getSourceCityId();
                destinationOstanId = savedFilters.get(0).getDestinationProvinceId();
                destinationShahrId = savedFilters.get(0).getDestinationCityId();
                vehicleId = savedFilters.get(0).getVehicleId();
                vehicleTypeId = savedFilters.get(0).getVehicleTypeId();
                statusId = savedFilters.get(0).getLoadStatus();
                sourceTitle = savedFilters.get(0).getSourceProvinceName();
                sourceSubtitle = savedFilters.get(0).getSourceCityName();
                destinationTitle = savedFilters.get(0).getDestinationProvinceName();
                destinationSubtitle = savedFilters.get(0).getDestinationCityName();
                vehicleTitle = savedFilters.get(0).getVehicleName();
                vehicleSubtitle = savedFilters.get(0).getVehicleTypeName();
                statusTitle = savedFilters.get(0).getLoadStatusName();
            }

        } else {
            // My-loads filters cannot be kept, so the box is hidden rather than left unchecked.
            saveFilterBox.setVisibility(View.INVISIBLE);
        }


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadsFragment.loadingIndicator.hide();
                Fragment loadsFragment = new LoadsFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout_content, loadsFragment);
                fragmentTransaction.commit();
            }
        });

        // Only the static sortOrder is updated here. sendFilterRequest does not put it into
        // filterJson.
        sortGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_new) {
                    sortOrder = "date_desc";
                } else if (checkedId == R.id.rb_old){
                    sortOrder = "date_asc";
                }
            }
        });

        // Each summary text opens its own picker; source, destination and vehicle go through
        // cityDialog, and status uses a separate dialog.
        sourceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showOstanPicker();
            }
        });

        destinationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDestinationOstanPicker();
            }
        });

        vehicleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showVehiclePicker();
            }
        });

        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showStatusPicker();
            }
        });

        // Clearing resets the placeholder text, hides the icon and empties both ids, so the next
        // request sends "" for that location.
        deleteSourceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sourceText.setText("مبدا");
                deleteSourceIcon.setVisibility(View.GONE);
                sourceOstanId = "";
                sourceShahrId = "";
            }
        });

        deleteDestinationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                destinationText.setText("مقصد");
                deleteDestinationIcon.setVisibility(View.GONE);
                destinationOstanId = "";
                destinationShahrId = "";
            }
        });

        deleteVehicleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                vehicleText.setText("نوع وسیله نقلیه");
                deleteVehicleIcon.setVisibility(View.GONE);
                vehicleId = "";
                vehicleTypeId = "";
            }
        });

        // Status has a single id, so only statusId is emptied.
        deleteStatusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusText.setText("وضعیت بار");
                    deleteStatusIcon.setVisibility(View.GONE);
                    statusId = "";
                }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                filterState = 3;
                filterApplied = true;

                LoadsFragment.recyclerView.setVisibility(View.GONE);
                LoadsFragment.emptyText.setVisibility(View.GONE);
                LoadsFragment.loadingIndicator.show();
                LoadsFragment.navigationState = "back";
                LoadsFragment.pageNumber = 1;

                sendFilterRequest(sourceOstanId, sourceShahrId, destinationOstanId,
                        destinationShahrId, vehicleId, vehicleTypeId, statusId);

                if (!destinationText.getText().equals("مقصد") || !sourceText.getText().equals("مبدا") ||
                        !vehicleText.getText().equals("وسیله نقلیه") || !statusText.getText().equals("وضعیت بار")) {
                    LoadFilterFragment.loadsType = "all_loads";
                    LoadsAdapter.loadFilter = "all_loads_filter";
                }

                if (saveFilterBox.isChecked()) {
                    filterStore.setSaveFilter("1");
                } else {
                    filterStore.setSaveFilter("0");
                }
            }
        });
        // The screen's own listener classes take over from the inline ones, here and in the pickers
        // below: the picker rows fill tv_lv_item and tv_lv_item_id, and the classes build the city
        // and category lists, search with the adapters' own filters and store the filter row.
        filterButton.setOnClickListener(new SubmitLoadClickListener(this));
        closeButton.setOnClickListener(new BackClickListener(this));

        // loadStatusNames is filled only here, so showStatusPicker needs this view to have been
        // built. Arrays.asList gives a fixed-size list backed by the resource array.
        loadStatusNames = Arrays.asList(getActivity().getResources().getStringArray(R.array.load_status));

        return view;
    }


    /**
     * Searchable province list for the source. Picking a row takes the name and id from that row's
     * tv_lv_item and tv_lv_item_id views, then moves the same dialog on to the city step. An
     * exception anywhere here is caught and ignored.
     */
    final void showOstanPicker() {
        try {
            // A new adapter over StaticDataLoader.provinces and a new dialog are built on every
            // open. cityDialog then points at this dialog for the city step.
            final CityArrayAdapter adapter = new CityArrayAdapter(getContext(), StaticDataLoader.provinces);
            cityDialog = new SearchListDialog(getContext());
            cityDialog.listView.setAdapter(adapter);
            cityDialog.dialog.show();

            cityDialog.searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            adapter.getFilter().filter(newText);
                            return false;
                        }
                    });
            // The query listener is given this picker's adapter so typed text filters this list.
            cityDialog.searchView.setOnQueryTextListener(new SearchQueryListener(this, adapter));

            cityDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    sourceTitle = ((TextView) view.findViewById(R.id.category_name)).getText().toString();
                    sourceOstanId = ((TextView) view.findViewById(R.id.category_id)).getText().toString();
                    showSourceCities();
                }
            });
            // The row listener is given the whole fragment, so it can reach cityDialog and the
            // source fields.
            cityDialog.listView.setOnItemClickListener(new CityItemClickListener(this));

            cityDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                    if (!sourceTitle.equals("")) {
                        sourceText.setText(sourceTitle + " " + sourceSubtitle);
                    } else if (!sourceSubtitle.equals("")) {
                        sourceText.setText(sourceSubtitle);
                    }
                    adapter.getFilter().filter("");
                }
            });
            // This dismiss listener stays on the dialog through the city step, which reuses the
            // same dialog. It therefore also runs when the city step closes it.
            cityDialog.dialog.setOnDismissListener(new FilterDismissListener(this, adapter));
        } catch (Exception e) {
        }

    }


    /**
     * Same flow as showOstanPicker, but for the destination fields, with its own listener classes.
     * An exception anywhere here is caught and ignored.
     */
    final void showDestinationOstanPicker() {
        try {
            // New adapter and dialog on each open; cityDialog is replaced for the destination city
            // step.
            final CityArrayAdapter adapter = new CityArrayAdapter(getContext(), StaticDataLoader.provinces);
            cityDialog = new SearchListDialog(getContext());
            cityDialog.listView.setAdapter(adapter);
            cityDialog.dialog.show();

            cityDialog.searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            adapter.getFilter().filter(newText);
                            return false;
                        }
                    });
            // Query listener bound to this picker's adapter.
            cityDialog.searchView.setOnQueryTextListener(new SearchQueryListener5(this, adapter));

            cityDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    destinationTitle = ((TextView) view.findViewById(R.id.category_name)).getText().toString();
                    destinationOstanId = ((TextView) view.findViewById(R.id.category_id)).getText().toString();
                    showDestinationCities();
                }
            });
            // Row listener gets the fragment to reach cityDialog and the destination fields.
            cityDialog.listView.setOnItemClickListener(new CityItemClickListener4(this));

            cityDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (!destinationTitle.equals("")) {
                        destinationText.setText(destinationTitle + " " + destinationSubtitle);
                    } else if (!destinationSubtitle.equals("")) {
                        destinationText.setText(destinationSubtitle);
                    }
                    adapter.getFilter().filter("");
                }
            });
            // The dismiss listener gets the adapter and stays set while the later step reuses this
            // dialog.
            cityDialog.dialog.setOnDismissListener(new DialogDismissListener2(this, adapter));
        } catch (Exception e) {
        }

    }

    /**
     * Vehicle picker with the same dialog setup as the province pickers, over
     * StaticDataLoader.vehicleTypes with a SearchableListAdapter.
     */
    final void showVehiclePicker() {

        try {
            // toString is called on vehicleTypes first, so a null list ends in the catch before
            // any dialog opens.
            Log.i("_vehicle_list", StaticDataLoader.vehicleTypes.toString());
            final SearchableListAdapter adapter = new SearchableListAdapter(getContext(), StaticDataLoader.vehicleTypes);
            cityDialog = new SearchListDialog(getContext());
            cityDialog.listView.setAdapter(adapter);
            cityDialog.dialog.show();
            cityDialog.searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            adapter.getFilter().filter(newText);
                            return false;
                        }
                    });
            cityDialog.searchView.setOnQueryTextListener(new SearchQueryListener3(this, adapter));
            cityDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    vehicleTitle = ((TextView) view.findViewById(R.id.category_name)).getText().toString();
                    vehicleId = ((TextView) view.findViewById(R.id.category_id)).getText().toString();
                    showCityPicker();
                }
            });
            cityDialog.listView.setOnItemClickListener(new PrizeItemClickListener(this));
            cityDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (!vehicleTitle.equals("") && !vehicleSubtitle.equals("")) {
                        vehicleText.setText(vehicleTitle + " " + vehicleSubtitle);
                    } else {
                        vehicleText.setText("نوع وسیله نقلیه");
                    }
                    adapter.getFilter().filter("");
                }
            });
            // Dismiss listener given this adapter; the same catch-all applies to every step above.
            cityDialog.dialog.setOnDismissListener(new DismissListener(this, adapter));
        } catch (Exception e) {
        }
    }


    /**
     * Second step on the dialog already open in cityDialog. It swaps in an adapter over shahrList
     * without showing the dialog again, so a null cityDialog throws here, because this method has
     * no catch.
     */
    final void showCityPicker() {

        SearchableSourceListAdapter adapter = new SearchableSourceListAdapter(getContext(), shahrList);
        cityDialog.listView.setAdapter(adapter);
        // Empties the text typed in the first step without submitting it.
        cityDialog.searchView.setQuery("",false);

        cityDialog.searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        adapter.getFilter().filter(newText);
                        return false;
                    }
                });
        // The new query listener is bound to the shahrList adapter, replacing the first step's.
        cityDialog.searchView.setOnQueryTextListener(new SearchTextWatcher(this, adapter));

        cityDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                vehicleSubtitle = ((TextView) view.findViewById(R.id.category_name)).getText().toString();
                vehicleTypeId = ((TextView) view.findViewById(R.id.category_id)).getText().toString();
                cityDialog.dialog.dismiss();
            }
        });
        // A new row listener replaces the first step's, so a tap now acts on this list.
        cityDialog.listView.setOnItemClickListener(new CityItemClickListener2(this));

        cityDialog.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityDialog.dialog.dismiss();
            }
        });
        // The close button of the shared dialog gets its own listener for this step.
        cityDialog.closeButton.setOnClickListener(new ClearClickListener(this));
    }


    /**
     * Source city step on the dialog opened by showOstanPicker. The close button is relabelled
     * with sourceTitle appended, so sourceTitle must already hold the name from the first step.
     */
    final void showSourceCities() {

        cityDialog.closeButton.setText("تمام شهرهای " + sourceTitle);

        // The list shown is allCities, whatever province was picked.
        CityDialogAdapter adapter = new CityDialogAdapter(getContext(), allCities);

        cityDialog.listView.setAdapter(adapter);
        // Empties the first step's search text without submitting it.
        cityDialog.searchView.setQuery("", false);

        cityDialog.searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        adapter.getFilter().filter(newText);
                        return false;
                    }
                });
        // Query listener bound to the city adapter.
        cityDialog.searchView.setOnQueryTextListener(new SearchQueryListener2(this, adapter));

        cityDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                sourceSubtitle = ((TextView) view.findViewById(R.id.category_name)).getText().toString();
                sourceShahrId = ((TextView) view.findViewById(R.id.category_id)).getText().toString();
                sourceText.setText(sourceTitle + " " + sourceSubtitle);
                deleteSourceIcon.setVisibility(View.VISIBLE);
                cityDialog.dialog.dismiss();
            }
        });
        // Row listener for the city list, given the fragment for access to the source fields.
        cityDialog.listView.setOnItemClickListener(new ProvinceItemClickListener(this));

        cityDialog.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityDialog.dialog.dismiss();
            }
        });
        // The relabelled close button gets its own handler for this step.
        cityDialog.closeButton.setOnClickListener(new DismissPopupClickListener(this));
    }


    /**
     * Destination city step, mirroring showSourceCities over citiesOfOstan. It needs
     * destinationTitle and cityDialog set by showDestinationOstanPicker.
     */
    final void showDestinationCities() {

        cityDialog.closeButton.setText("تمام شهرهای " + destinationTitle);

        CityDialogAdapter adapter = new CityDialogAdapter(getContext(), citiesOfOstan);

        cityDialog.listView.setAdapter(adapter);
        // Empties the first step's search text without submitting it.
        cityDialog.searchView.setQuery("",false);

        cityDialog.searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        adapter.getFilter().filter(newText);
                        return false;
                    }
                });
        // Query listener bound to the destination city adapter.
        cityDialog.searchView.setOnQueryTextListener(new SearchQueryListener6(this, adapter));

        cityDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                destinationSubtitle = ((TextView) view.findViewById(R.id.category_name)).getText().toString();
                destinationShahrId = ((TextView) view.findViewById(R.id.category_id)).getText().toString();
                destinationText.setText(destinationTitle + " " + destinationSubtitle);
                deleteDestinationIcon.setVisibility(View.VISIBLE);
                cityDialog.dialog.dismiss();
            }
        });
        // Row listener given the fragment for access to the destination fields.
        cityDialog.listView.setOnItemClickListener(new CityPickClickListener(this));

        cityDialog.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityDialog.dialog.dismiss();
            }
        });
        // Close button handler for the destination city step.
        cityDialog.closeButton.setOnClickListener(new ClearCityClickListener(this));
    }


    /**
     * A single-step list with no search box, in its own ListDialog. The id comes from the picked
     * row's position: the status code, with the last row, cancelled, standing for "10".
     */
    final void showStatusPicker() {
        // A new ListDialog is built each time, separate from cityDialog, so status can be picked
        // without opening any other picker first.
        StringListAdapter adapter = new StringListAdapter(getContext(), loadStatusNames);
        statusDialog = new ListDialog(getContext());
        statusDialog.listView.setAdapter(adapter);
        statusDialog.dialog.show();

        statusDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                statusTitle = ((TextView) view.findViewById(R.id.status_text)).getText().toString();
                statusText.setText(statusTitle);
                statusId = ((TextView) view.findViewById(R.id.status_id)).getText().toString();
                deleteStatusIcon.setVisibility(View.VISIBLE);
                statusDialog.dialog.dismiss();
            }
        });
        // The row listener gets the fragment to set statusTitle, statusId and the summary text.
        statusDialog.listView.setOnItemClickListener(new HourItemClickListener(this));
    }


    /**
     * Builds {"filter": {"source_location": {"ostan", "shahr"}, "destination_location": {"ostan",
     * "shahr"}, "vehicle_requested", "vehicle_requested_type", "status"}} from its arguments. It
     * stores the inner object in the static filterJson, then emits the whole object.
     */
    final void sendFilterRequest(String sOstan, String sShahr, String dOstan, String dShahr,
                                 String vehicleReq, String vehicleType, String loadStatus) {

        // With fixed keys and string values these puts do not throw. A null argument makes
        // org.json drop that key instead of sending null.
        JSONObject source = new JSONObject();
        try {
            source.put("ostan", sOstan);
            source.put("shahr", sShahr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject dest = new JSONObject();
        try {
            dest.put("ostan", dOstan);
            dest.put("shahr", dShahr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        filterJson = new JSONObject();
        try {
            filterJson.put("source_location", source);
            filterJson.put("destination_location", dest);
            filterJson.put("vehicle_requested", vehicleReq);
            filterJson.put("vehicle_requested_type", vehicleType);
            filterJson.put("status", loadStatus);

            JSONObject js = new JSONObject();
            try {
                js.put("filter", filterJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only "all_loads" and "my_loads" emit. Any other loadsType still replaces filterJson
            // but sends nothing. Neither the page number nor sortOrder is part of this payload.
            if (loadsType.equals("all_loads")) {
                MasterNavigation.socket.emit("get_loads", js);
            } else if (loadsType.equals("my_loads")) {
                MasterNavigation.socket.emit("get_my_loads", js);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
