/*
 * Builds the account transactions screen. It inflates transaction_layout, stores its views in
 * static fields and shows a loading indicator. It then emits "get_account_detail" on the shared
 * socket. A swipe refresh emits the same event through RefreshAccountListener, which also sets
 * refreshing. Because the fields are static, each onCreateView overwrites them with the newest
 * screen's views.
 */
package app.driver.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.TransactionAdapter;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

public class TransactionFragment extends Fragment {

    public static RecyclerView transactionList;
    /**
     * Never assigned in this class.
     */
    public static TransactionAdapter adapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyText;
    public static SwipeRefreshLayout refreshLayout;
    /**
     * Never assigned in this class.
     */
    public static Snackbar snackbar;
    /**
     * Set to true by RefreshAccountListener when a swipe refresh starts; this class neither reads
     * nor resets it.
     */
    public static boolean refreshing;
    CustomDialogManager loader;
    public static CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_layout, container, false);

        // Focus is needed for BackKeyListener5 to receive key events from this view.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener5(this));
        transactionList = (RecyclerView) view.findViewById(R.id.rv_transactions);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.av_loading_transaction);
        emptyText = (TextView) view.findViewById(R.id.tv_empty_rv);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_transaction);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_refresh);
        loader = new CustomDialogManager(getActivity());

        // The indicator is shown before the first request is sent.
        loadingIndicator.show();
        // Colours the refresh spinner with colorPrimary.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new RefreshAccountListener(this));
        // The first load sends the same event and empty payload as a swipe refresh but leaves
        // refreshing unset, so the flag tells the two apart.
        MasterNavigation.socket.emit("get_account_detail", "{}");
        return view;
    }
}
