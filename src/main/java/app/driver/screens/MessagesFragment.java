/*
 * Builds the messages screen: it inflates the layout, binds views into static fields other classes
 * read, and wires the back key, back button and swipe refresh. It then requests the message list
 * over the shared socket. When the message-reminder preference is set, it first clears that flag.
 * It then emits set_action_required_cleared for StaticDataLoader.firstLoadIdValue and for each id
 * in loadIdsForReview. The static currentPage decides where both back handlers navigate.
 */
package app.driver.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.MessagesAdapter;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class MessagesFragment extends Fragment {
    public static RecyclerView messageList;
    public static MessagesAdapter messageAdapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyText;
    ImageView backButton;
    public static SwipeRefreshLayout refreshLayout;
    /**
     * Set to true by MessageRefreshListener when a swipe refresh starts.
     */
    public static boolean isRefreshing;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;
    TextView titleText;
    AppPreferences prefs;
    /**
     * Only logged in this class; the clearing events below use StaticDataLoader's ids instead.
     */
    public static List<String> actionRequiredIds= new ArrayList<>();
    /**
     * Read by BackKeyListener8 and BackButtonListener2: "first" or "home" select the target, and
     * any other value leaves back doing nothing.
     */
    public static String currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.message_layout_v2, container, false);
        // The root view must be focusable and focused to receive key events, so BackKeyListener8
        // can see the back key.
        v.setFocusableInTouchMode(true); v.requestFocus();
        v.setOnKeyListener(new BackKeyListener8(this));
        titleText=v.findViewById(R.id.tv_page_title); backButton=v.findViewById(R.id.iv_back);
        messageList =v.findViewById(R.id.rv_messages); loadingIndicator=v.findViewById(R.id.av_loading_message);
        emptyText=v.findViewById(R.id.tv_empty_rv); refreshLayout=v.findViewById(R.id.srl_message);
        coordinatorLayout=v.findViewById(R.id.coordinator_refresh);
        Typeface iransBlackRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Black.ttf");
        titleText.setTypeface(iransBlackRegular); prefs=new AppPreferences(getContext());

        if (prefs.isMessageReminder()) {
            // The flag is cleared before the emits, so the clearing runs once per reminder rather
            // than on every visit.
            prefs.setMessageReminder(false, 0);
            Log.i("listMessageItemsIdAR",""+actionRequiredIds.toString());
            try {
                JSONObject jsonObjectItemsId = new JSONObject();
                // firstLoadId is cleared first, then each id in loadIdsForReview, one event per
                // id.
                jsonObjectItemsId.put("_id", StaticDataLoader.firstLoadIdValue);
                MasterNavigation.socket.emit("set_action_required_cleared",jsonObjectItemsId);
                // With an empty loadIdsForReview, only the first-load id is cleared.
                for (int i = 0; i < StaticDataLoader.loadIdsForReview.size(); i++) {
                    JSONObject jsonObjectItemsId2 = new JSONObject();
                    jsonObjectItemsId2.put("_id", StaticDataLoader.loadIdsForReview.get(i));
                    MasterNavigation.socket.emit("set_action_required_cleared",jsonObjectItemsId2);
                    Log.i("jsonObjectItemsId",""+i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("jsonObjectItemsId",e.getMessage());
            }
        }
        // The loading indicator is shown before the request below is sent.
        loadingIndicator.show(); refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));

        backButton.setOnClickListener(new BackButtonListener2(this));
        // Same event that MessageRefreshListener sends on swipe, so both paths fetch the list the
        // same way.
        MasterNavigation.socket.emit("get_my_messages", "{}");
        return v;
    }
}
