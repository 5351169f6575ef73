/*
 * Builds a load list screen with a fixed Persian title and wires the refresh, back, filter and key
 * controls to small listener classes. Its widgets and adapter sit in public static fields, and
 * each onCreateView overwrites them. A normal opening only emits "get_my_allbits" on the socket
 * and leaves the loading indicator running. When returnMode is "back", the list is rebuilt from
 * StaticDataLoader.loadList and scrolled to LoadsAdapter.selectedIndex. A filter guide is shown
 * once, tracked through AppPreferences.
 */
package app.driver.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.LoadsAdapter;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.ThemedDialogHelper;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

public class MyBitsFragment extends Fragment {

    ImageView backButton, filterButton;
    TextView titleText;
    /**
     * These statics are reassigned on every onCreateView, so they point at the widgets of the most
     * recently created view.
     */
    public static RecyclerView loadsList;
    public static LoadsAdapter loadsAdapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyText, emptyFilterText;
    public static SwipeRefreshLayout refreshLayout;
    public static Snackbar refreshSnackbar;
    public static CoordinatorLayout coordinatorLayout;
    RelativeLayout filterGuideLayout;
    public static boolean filterGuideShown = false;
    /**
     * Read once per onCreateView. BackKeyListener sets it to "back" before replacing in this
     * fragment, and nothing here resets it.
     */
    public static String returnMode ="";
    private AppPreferences guidePrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loads_layout_v2, container, false);
        // Focus is taken so the root view receives hardware key events for HomeKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new HomeKeyListener(this));
        loadsList = view.findViewById(R.id.recycler_view_loads);
        loadingIndicator = view.findViewById(R.id.av_loading_load);
        emptyText = view.findViewById(R.id.tv_empty_rv);
        emptyFilterText = view.findViewById(R.id.tv_empty_filter);
        refreshLayout = view.findViewById(R.id.srl_load);
        coordinatorLayout = view.findViewById(R.id.coordinator_refresh);
        backButton = view.findViewById(R.id.iv_back);
        filterButton = view.findViewById(R.id.iv_filter);
        titleText = view.findViewById(R.id.tv_page_title);
        titleText.setText("پیشنهادات من");
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Black.ttf");
        titleText.setTypeface(font);
        filterGuideLayout = view.findViewById(R.id.rel_filter_guide);
        // Shown before the branch: the back path hides it right away, and the request path leaves
        // it running here.
        loadingIndicator.show();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        backButton.setOnClickListener(new BackToHomeClickListener(this));
        filterButton.setOnClickListener(new OpenMyBitsClickListener(this));
        if(returnMode.equals("back")){
            loadingIndicator.hide();
            // Reuses the loads already held in StaticDataLoader.loadList instead of asking the
            // server again.
            loadsAdapter = new LoadsAdapter(getContext(), StaticDataLoader.loadList);
            loadsList.setLayoutManager(new LinearLayoutManager(getContext()));
            loadsList.setAdapter(loadsAdapter);
            loadsAdapter.notifyDataSetChanged();
            // Restores the stored position. For example, a selectedIndex of 7 scrolls the row at
            // index 7 into view.
            loadsList.scrollToPosition(LoadsAdapter.selectedIndex);
        } else {
            // Sent with an empty JSON object string as the payload.
            MasterNavigation.socket.emit("get_my_allbits", "{}");
        }
        guidePrefs = new AppPreferences(getContext());
        // The guide shows only while the filter flag in AppPreferences is unset. The flag is saved
        // right after the dialog call, so the guide appears once.
        if(!guidePrefs.isFilter()) {
            try {
                ThemedDialogHelper dialog = new ThemedDialogHelper(getActivity(), getContext());
                dialog.showThemedDialog(filterButton, "فیلتر کردن بارها", getContext().getResources().getString(R.string.guide_filter),
                        getResources().getInteger(R.integer.target_radius_small), false);
                guidePrefs.setFilter(true);
            } catch (Exception e) {
                Log.i("_catch", "target view");
            }
        }

        return view;
    }
}
