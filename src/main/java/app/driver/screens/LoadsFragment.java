/*
 * Screen that lists loads received over the app socket. Its views and paging state are static so
 * that LoadFilterFragment, LoadsAdapter and the listener classes can reach them; each onCreateView
 * overwrites them with the newest view. On creation it either redisplays StaticDataLoader.loadList
 * when navigationState is "back", or requests page 1, unfiltered or with the first saved filter
 * row when that row is marked to be kept. The back key returns to FirstFragment, the back button
 * follows returnTarget, and the filter icon opens LoadFilterFragment.
 */
package app.driver.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.ThemedDialogHelper;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.adapter.LoadsAdapter;
import app.data.favorite.DriverDbHelper;
import app.data.favorite.Filter;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class LoadsFragment extends Fragment {

    /**
     * Static views are replaced on each onCreateView; code that touches them before this screen's
     * first view exists meets null.
     */
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyText, emptyFilterText;
    public static RecyclerView recyclerView;
    public static LoadsAdapter loadsAdapter;

    /**
     * Reset to 1 on every fresh request; the paging listener moves it on.
     */
    public static int pageNumber = 1;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;
    public static SwipeRefreshLayout refreshLayout;
    RelativeLayout filterGuideLayout;

    ImageView backButton, filterButton;
    TextView titleText;
    public static ProgressBar progressBar;
    /**
     * Set when the list is pulled to refresh.
     */
    public static boolean pendingRefresh;
    public static int inquiryMode;
    /**
     * navigationState "back" tells onCreateView to reuse loadList instead of requesting.
     * returnTarget is read by BackButtonListener.
     */
    public static String navigationState = "", returnTarget;

    private AppPreferences prefs;
    List<Filter> loadsRows;
    DriverDbHelper dbHelper;
    /**
     * Rebuilt by buildFilterJson before each filtered request.
     */
    JSONObject filterRequest;


    public LoadsFragment() {}


    /**
     * Builds the same filter shape as LoadFilterFragment.sendFilterRequest, from the first saved
     * row. loadsRows must be non-empty: get(0) would throw IndexOutOfBoundsException, which the
     * JSONException catches do not handle. Null ids are left out of the JSON by put.
     */
    final void buildFilterJson() {

        JSONObject source = new JSONObject();
        try {
            source.put("ostan", loadsRows.get(0).getSourceProvinceId());
            source.put("shahr", loadsRows.get(0).getSourceCityId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject dest = new JSONObject();
        try {
            dest.put("ostan", loadsRows.get(0).getDestinationProvinceId());
            dest.put("shahr", loadsRows.get(0).getDestinationCityId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        filterRequest = new JSONObject();
        try {
            filterRequest.put("source_location", source);
            filterRequest.put("destination_location", dest);
            filterRequest.put("vehicle_requested", loadsRows.get(0).getVehicleId());
            filterRequest.put("vehicle_requested_type", loadsRows.get(0).getVehicleTypeId());
            filterRequest.put("status", loadsRows.get(0).getLoadStatus());
            Log.i("_246", filterRequest.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Always emits get_loads, whatever loadsType is. It uses loadsRows as read in onCreateView, so
     * rows saved later are not seen until the view is rebuilt.
     */
    private void requestFilteredLoads() {

        buildFilterJson();

        JSONObject js = new JSONObject();
        try {
            js.put("filter", filterRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.emit("get_loads", js);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loads_layout_v2,
                container, false);

        // Focus lets the root view's key listener receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // ACTION_UP only, so one press acts once. The filter flags are reset so the
                // adapter starts unfiltered next time, and FirstFragment replaces this screen
                // without a back-stack entry.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    LoadFilterFragment.filterState = 0;
                    LoadsAdapter.loadFilter = "all_loads";
                    Fragment firstFragment = new FirstFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout_content, firstFragment);
                    fragmentTransaction.commit();

                    return true;
                }
                return false;
            }
        });

        recyclerView = view.findViewById(R.id.recycler_view_loads);
        loadingIndicator = view.findViewById(R.id.av_loading_load);
        emptyText = view.findViewById(R.id.tv_empty_rv);
        emptyFilterText = view.findViewById(R.id.tv_empty_filter);
        refreshLayout = view.findViewById(R.id.srl_load);
        coordinatorLayout = view.findViewById(R.id.coordinator_refresh);
        backButton = view.findViewById(R.id.iv_back);
        filterButton = view.findViewById(R.id.iv_filter);
        titleText = view.findViewById(R.id.tv_page_title);
        titleText.setText("همه درخواست ها");
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/IRANSans(FaNum)_Black.ttf");
        titleText.setTypeface(typeface);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_load_wait);
        filterGuideLayout = view.findViewById(R.id.rel_filter_guide);
        dbHelper = new DriverDbHelper(getContext());
        loadsRows = dbHelper.queryFilters(null, null);

        loadingIndicator.show();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                pendingRefresh = true;

                if (LoadFilterFragment.loadsType.equals("all_loads")) {

                    if (LoadsAdapter.loadFilter.equals("all_loads")) {
                        StaticDataLoader.loadList.clear();

                        requestFilteredLoads();
                        LoadsAdapter.loadFilter = "all_loads_filter";
                    } else if (LoadsAdapter.loadFilter.equals("all_loads_filter")) {

                        StaticDataLoader.loadList.clear();
                        requestFilteredLoads();
                    }
                }
                else if (LoadFilterFragment.loadsType.equals("my_loads")) {
                    StaticDataLoader.loadList.clear();
                    MasterNavigation.socket.emit("get_my_loads", "{}");
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Reached the end of the list: request the next page
                if (recyclerView.canScrollVertically(-1) && ! recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_SETTLING) {

                    loadingIndicator.show();
                    pageNumber = pageNumber + 1;
                    if (LoadFilterFragment.loadsType.equals("all_loads")) {
                        if (LoadsAdapter.loadFilter.equals("all_loads")) {

                            MasterNavigation.socket.emit("get_loads", "{}");
                        } else if (LoadsAdapter.loadFilter.equals("all_loads_filter")) {
                            requestFilteredLoads();
                        }
                    } else {
                        MasterNavigation.socket.emit("get_my_loads", "{}");
                    }
                }
            }
        });


        // The list's own refresh and paging classes take over from the two listeners above, as
        // LoadsFragment2 registers its pair: a refresh starts again at page 1 (no saved filter row
        // needed), and the end of the list asks for the next page until an empty one arrives.
        refreshLayout.setOnRefreshListener(new RefreshLoadsListener(this));
        // Drops every scroll listener registered on the list so far, leaving
        // LoadMoreScrollListener as the only one.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        backButton.setOnClickListener(new BackButtonListener(this));

        filterButton.setOnClickListener(new OpenAllLoadsFilterListener(this));


        // Reuses the loads already in memory: the adapter is rebuilt over loadList and scrolled to
        // LoadsAdapter.selectedIndex, with no socket request.
        if (navigationState.equals("back")) {

            // Show the loads already in memory instead of requesting them again
            Log.i("_abcde", "" + StaticDataLoader.loadList.size());
            loadingIndicator.hide();
            loadsAdapter = new LoadsAdapter(getContext(), StaticDataLoader.loadList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(loadsAdapter);
            loadsAdapter.refreshData();
            recyclerView.scrollToPosition(LoadsAdapter.selectedIndex);

            // Restores the active filter icon when a filter was applied before.
            if (LoadFilterFragment.filterState == 3) {
                filterButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_filter_active));
            }

        } else {

            // No saved row: an unfiltered first page is requested, and filterApplied is set to
            // false so the filter screen does not try to prefill.
            if (loadsRows.size() == 0) {
                pageNumber = 1;
                MasterNavigation.socket.emit("get_loads", "{}");
                LoadFilterFragment.filterApplied = false;
            } else {

                // saveFilter 0 requests unfiltered loads, and 1 resends the saved filter. Any
                // other value sends no request at all, and the loading indicator stays shown.
                int filterStatus = loadsRows.get(0).getSaveFilter();
                if (filterStatus == 0) {

                    pageNumber = 1;
                    MasterNavigation.socket.emit("get_loads", "{}");
                    LoadFilterFragment.filterApplied = false;
                } else if (filterStatus == 1) {

                    LoadFilterFragment.filterState = 3;
                    MasterNavigation.wasConnected = false;
                    pageNumber = 1;
                    try {
                        StaticDataLoader.loadList.clear();
                    } catch (Exception e) {
                        Log.i("_catch", "عدم اتصال به سرور");
                    }

                    requestFilteredLoads();
                    LoadsAdapter.loadFilter = "all_loads_filter";
                    // Setting "back" here makes the next creation of this screen redisplay memory
                    // instead of requesting again.
                    LoadsFragment.navigationState = "back";
                    filterButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_filter_active));
                    LoadFilterFragment.filterApplied = true;
                }
            }
        }


        // The filter guide is shown once. The preference is set only after the dialog call returns
        // without throwing, so a failure tries again on the next visit.
        prefs = new AppPreferences(getContext());

        if (!prefs.isFilter()) {

            try {
                ThemedDialogHelper dialogHelper = new ThemedDialogHelper(getActivity(), getContext());
                dialogHelper.showThemedDialog(filterButton , "فیلتر کردن بارها",
                        getContext().getResources().getString(R.string.guide_filter),
                        getResources().getInteger(R.integer.target_radius_small), false);

                prefs.setFilter(true);
            } catch (Exception e) {
                Log.i("_catch", "target view");
            }
        }

        return view;
    }


}
