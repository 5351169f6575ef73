/*
 * Shows the driver's withdrawal list. Creating the view binds the list, loading indicator, empty
 * label, refresh layout and coordinator layout to public static fields. It then starts the
 * indicator and emits get_my_withdrawals over the shared socket. This class does not handle the
 * reply; the static fields are what let other code reach these widgets to fill them in.
 * Swipe-to-refresh goes to RefreshWithdrawalsListener, and key presses on the root go to
 * BackToFragmentKeyListener.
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

import app.ui.adapter.TransactionAdapter2;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

public class WithdrawalsFragment extends Fragment {
    /**
     * These statics are reassigned on every view creation, so they refer to the most recently
     * created withdrawals view.
     */
    public static RecyclerView transactionList;
    public static TransactionAdapter2 transactionAdapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyView;
    public static SwipeRefreshLayout refreshLayout;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;
    public static boolean pendingRefresh = false;
    CustomDialogManager customAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.transaction_layout, container, false);
        // The root takes focus so that hardware key events reach the key listener set next.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener(new BackToFragmentKeyListener(this));

        transactionList = (RecyclerView) root.findViewById(R.id.rv_transactions);
        loadingIndicator = (AVLoadingIndicatorView) root.findViewById(R.id.av_loading_transaction);
        emptyView = (TextView) root.findViewById(R.id.tv_empty_rv);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.srl_transaction);

        coordinatorLayout = (CoordinatorLayout) root.findViewById(R.id.coordinator_refresh);

        customAdapter = new CustomDialogManager(getActivity());

        // The indicator is started before the request so it shows while the reply is awaited.
        // Hiding it is left to code outside this class.
        loadingIndicator.show();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new RefreshWithdrawalsListener(this));
        // Ask the server for this driver's withdrawals
        MasterNavigation.socket.emit("get_my_withdrawals", "{}");
        return root;
    }
}
