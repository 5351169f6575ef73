/*
 * Builds the "my loads" list screen. It inflates the layout and publishes its views through static
 * fields so other classes can reach them. It wires the back key, pull-to-refresh, the scroll
 * listener, and the back and filter buttons to their listeners. When navigationSource is "back" it
 * reuses the cached list. Otherwise it resets the page to 1 and asks the server over the socket
 * for the driver's loads. On the first visit it also shows a one-time guide on the filter button.
 */
package app.driver.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class LoadsFragment2 extends Fragment {

    /**
     * Static so that listeners outside this fragment can reach the adapter and the views; each
     * onCreateView overwrites them with the newest view's instances.
     */
    public static LoadsAdapter adapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static RecyclerView recyclerView;
    public static boolean filterActive = false;
    public static boolean refreshRequested;
    public static TextView emptyListText;
    public static TextView emptyFilterText;
    /**
     * Read in onCreateView. Only the value "back" selects the cached-list path; any other value,
     * including the default empty string, triggers a fresh request.
     */
    public static String navigationSource = "";
    /**
     * Page counter for the list, reset to 1 whenever the list is fetched fresh.
     */
    public static int currentPage = 1;
    ImageView backButton;
    ImageView filterButton;
    TextView pageTitle;
    RelativeLayout filterGuideLayout;
    private AppPreferences preferences;

    public static SwipeRefreshLayout refreshLayout;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;

    public static ProgressBar progressBar;

    public LoadsFragment2(){ }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loads_layout_v2, container, false);
        // The root view must hold focus to receive key events, so that the back key reaches
        // BackToHomeKeyListener2.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackToHomeKeyListener2(LoadsFragment2.this));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_loads);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.av_loading_load);
        emptyListText = (TextView) view.findViewById(R.id.tv_empty_rv);
        emptyFilterText = (TextView) view.findViewById(R.id.tv_empty_filter);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_load);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_refresh);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        filterButton = (ImageView) view.findViewById(R.id.iv_filter);
        pageTitle = (TextView) view.findViewById(R.id.tv_page_title);

        pageTitle.setText("بارهای من");
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/IRANSans(FaNum)_Black.ttf");
        pageTitle.setTypeface(typeface);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_load_wait) ;
        filterGuideLayout = (RelativeLayout) view.findViewById(R.id.rel_filter_guide);

        // Shown until data arrives; the back path hides it at once because it makes no request.
        loadingIndicator.show();

        //start pull down refreshing
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new RefreshMyLoadsListener(LoadsFragment2.this));
        recyclerView.addOnScrollListener(new LoadsScrollListener(LoadsFragment2.this));
        backButton.setOnClickListener(new HomeButtonClickListener(LoadsFragment2.this));
        filterButton.setOnClickListener(new MyLoadsClickListener(LoadsFragment2.this));
        // On return, the adapter is rebuilt from StaticDataLoader.lastLoadList and the list jumps to
        // LoadsAdapter.selectedIndex, so the user lands on the row they left without a new
        // request.
        if(navigationSource.equals("back")){
            loadingIndicator.hide();
            adapter = new LoadsAdapter(getContext(), StaticDataLoader.lastLoadList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(LoadsAdapter.selectedIndex);
        }else{
            currentPage = 1;
            // Only the fresh path sends get_my_loads, and no adapter is created on this path.
            MasterNavigation.socket.emit("get_my_loads","{}");
        }

        // isFilter records whether the filter guide was shown; setting it after the guide keeps
        // the guide to a single appearance.
        preferences = new AppPreferences(getContext());
        if(!preferences.isFilter()){
                try{
                new ThemedDialogHelper(getActivity(),getContext())
                        .showThemedDialog(filterButton,"فیلتر کردن بارها",getContext().getResources().getString(R.string.guide_filter),getResources().getInteger(R.integer.target_radius_small),false);
               // Reached only if the guide was shown without an exception, so a failed attempt is
               // retried on the next visit.
               preferences.setFilter(true);
                }catch (Exception e){
                    Log.i("_catch","target view");
                }
        }

        return view;
    }


}
