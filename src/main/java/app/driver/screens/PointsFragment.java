/*
 * Builds the points screen. It inflates point_layout, wires the key, back, refresh and club
 * controls to listener classes, and emits "get_my_points" on the shared socket on every creation.
 * The list, adapter, indicator, empty text, refresh layout and snackbar are public static fields,
 * reassigned in each onCreateView. apiClient is written by OpenClubPageClickListener on each club
 * tap.
 */
package app.driver.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.favorite.DriverDbHelper;
import app.ui.adapter.PointAdapter;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

public class PointsFragment extends Fragment {

    ImageView backButton;
    public static RecyclerView pointList;
    public static PointAdapter pointAdapter;
    Button pointButton;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyText;
    public static SwipeRefreshLayout refreshLayout;
    public static Snackbar refreshSnackbar;
    public static CoordinatorLayout coordinatorLayout;
    public static boolean pointsLoaded = false;
    DriverDbHelper apiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.point_layout, container, false);
        // Focus lets the root view receive the back key for BackToHomeKeyListener3.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackToHomeKeyListener3(this));
        backButton = view.findViewById(R.id.iv_back);
        pointList = view.findViewById(R.id.rv_point);
        loadingIndicator = view.findViewById(R.id.av_loading_point);
        emptyText = view.findViewById(R.id.tv_empty_rv);
        refreshLayout = view.findViewById(R.id.srl_point);
        coordinatorLayout = view.findViewById(R.id.coordinator_refresh);
        pointButton = view.findViewById(R.id.btn_point);
        // Shown before the request, and nothing in this method hides it again.
        loadingIndicator.show();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new PointsRefreshListener(this));
        backButton.setOnClickListener(new OpenBackFragmentClickListener(this));
        pointButton.setOnClickListener(new OpenClubPageClickListener(this));
        // Unlike MyBitsFragment there is no "back" path here, so each opening requests the points
        // again.
        MasterNavigation.socket.emit("get_my_points", "{}");
        return view;
    }
}
