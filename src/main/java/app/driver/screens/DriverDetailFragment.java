/*
 * Shows the public detail of the driver behind a selected bid or load. onCreateView inflates the
 * layout and binds its views. It then takes the item from StaticDataLoader's shared lists by an
 * index held in an adapter class, fills in the price, and emits get_driver_public_profile on the
 * MasterNavigation socket with that item's driver id. The static mode field decides which list is
 * read and which back presses pop the stack. Most views are public static fields, so they can be
 * reached without an instance; after each onCreateView they refer to the views of the newest
 * instance.
 */
package app.driver.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.TextFormatter;

import app.driver.models.AuctionItem;
import app.driver.models.PriorityComparator;
import app.ui.adapter.AuctionAdapter;
import app.ui.adapter.ItemListAdapter;
import app.ui.adapter.LoadsAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverDetailFragment extends Fragment {

    public static TextView userNameText, vehicleModelText;
    TextView suggestedPriceText, descriptionText;
    public static TextView statusText, capacityText, fuelText, allBitsText, cancelledBitsText;
    public static TextView aboutDriverText, deliveredLoadsText, cancelledLoadsText, joinDateText;

    public static ImageView driverImage;
    public static RatingBar ratingBar;

    RelativeLayout descriptionLayout;
    String  driverId;
    /**
     * Placeholder that the bid branch replaces; it stays empty in the load modes.
     */
    AuctionItem currentBit = new AuctionItem();
    /**
     * Placeholder that a load lookup replaces. If mode is neither "bit" nor one of the four load
     * modes, this empty instance supplies the price and the driver id.
     */
    PriorityComparator currentLoad = new PriorityComparator();
    /**
     * Must be set before the fragment is created. "bit" reads bitList, "all_loads" and
     * "all_loads_filter" read loadList, and "my_loads" and "my_loads_filter" read lastLoadList.
     */
    public static String  mode;

    public static RecyclerView vehicleImagesList;
    public static ItemListAdapter vehicleAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_detail_driver, container, false);
        // The root view must hold focus to receive key events, which DetailBackKeyListener depends
        // on.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new DetailBackKeyListener(this));

        suggestedPriceText = view.findViewById(R.id.tv_suggested_price_ans);
        descriptionText = view.findViewById(R.id.tv_description_ans);
        userNameText = view.findViewById(R.id.tv_user_name);
        vehicleModelText = view.findViewById(R.id.tv_vehicle_model_ans);
        deliveredLoadsText = view.findViewById(R.id.tv_delivered_load_ans);
        cancelledLoadsText = view.findViewById(R.id.tv_cancelled_load_ans);
        statusText = view.findViewById(R.id.tv_status_ans);
        joinDateText = view.findViewById(R.id.tv_join_date_ans);
        capacityText = view.findViewById(R.id.tv_capacity_ans);
        fuelText = view.findViewById(R.id.tv_fuel_ans);
        allBitsText = view.findViewById(R.id.tv_all_bits_ans);
        cancelledBitsText = view.findViewById(R.id.tv_cancelled_bits_ans);
        aboutDriverText = view.findViewById(R.id.tv_about_driver_ans);
        ratingBar = view.findViewById(R.id.rating_bar_driver_score);
        descriptionLayout = view.findViewById(R.id.rel_driver_description);
        vehicleImagesList = view.findViewById(R.id.rv_vehicle_images);
        driverImage = view.findViewById(R.id.iv_driver);

        if (mode.equals("bit")){
            // AuctionAdapter.pendingCount must be a valid index into bitList.
            currentBit = StaticDataLoader.bitList.get(AuctionAdapter.pendingCount);

            // The numeric price is turned into a string, grouped into thousands and followed by a
            // currency suffix.
            suggestedPriceText.setText(TextFormatter.formatGroupedNumber(String.valueOf(currentBit.getSuggestedPrice())) + " تومان");
            if (currentBit.getDescription() != null) {
                descriptionText.setText(currentBit.getDescription());
            }else{
                // A null description shows fixed placeholder text instead.
                descriptionText.setText("وارد نشده");
            }
            driverId = currentBit.getDriverId();

        }else{
            if(mode.equals("all_loads") || mode.equals("all_loads_filter")){

                // LoadsAdapter.selectedIndex must be a valid index into whichever list is chosen
                // here, because both load lists share that index.
                currentLoad = StaticDataLoader.loadList.get(LoadsAdapter.selectedIndex);

            }else if(mode.equals("my_loads") || mode.equals("my_loads_filter")){

                currentLoad = StaticDataLoader.lastLoadList.get(LoadsAdapter.selectedIndex);

            }
            // Unlike the bid branch, the load price goes straight to the formatter without
            // String.valueOf.
            suggestedPriceText.setText(TextFormatter.formatGroupedNumber(currentLoad.getPrice()) + " تومان");
            // Loads show no description, so that row is hidden.
            descriptionLayout.setVisibility(View.GONE);
            driverId = currentLoad.getDriverId();
        }
        // The profile request is sent in every mode. If JSONException is thrown, the trace is printed and
        // the view is still returned.
        JSONObject postData = new JSONObject();
        try {

            postData.put("id", driverId);
            MasterNavigation.socket.emit("get_driver_public_profile", postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }
}
