/*
 * Feeds a RecyclerView of load offers and picks, for each row, either a compact instant layout or
 * a full load layout from the item's request type. onCreateViewHolder inflates the matching
 * layout, and the view holders fill it in bind. Full rows also show a live countdown or a status
 * badge computed by updateCountdown. Every bound full-row holder is added to boundHolders. While
 * the adapter is attached, a one-second Timer posts refreshRunnable through the adapter's Handler.
 * The public static fields carry list-wide state (current filter, tapped row, bits mode, last
 * rel_loads view), and LoadTypeClickListener reads and writes several of them.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.favorite.DriverDbHelper;
import app.driver.models.PriorityComparator;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.TextFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LoadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<PriorityComparator> loads;

    /**
     * Full-row holders, appended on every bind. Appends are synchronized on the list itself, so
     * any reader should take the same lock.
     */
    List<LoadViewHolder> boundHolders;
    /**
     * View type codes returned by getItemViewType; -1 is a third value, used when an item's
     * request type cannot be read.
     */
    private final int typeInstant = 0;
    private final int typeLoad = 1;
    /**
     * Current list filter, compared against fixed strings in LoadTypeClickListener. The empty
     * default matches none of them, so row taps do nothing until it is set.
     */
    public static String loadFilter = "";
    /**
     * Overwritten by each onCreateViewHolder call, so it holds the rel_loads view of the most
     * recently created row, whichever layout that row used.
     */
    public static RelativeLayout relLoads;
    /**
     * Adapter position of the last tapped full row, written by LoadTypeClickListener.
     */
    public static int selectedIndex;
    /**
     * Set by LoadTypeClickListener before it opens a detail screen, according to the load's owner,
     * status and the current filter.
     */
    public static boolean isBitsMode;

    /**
     * The timer starts here, before the first attach; onAttachedToRecyclerView starts it again
     * only after a detach has cleared it. A null list is replaced by an empty one, so getItemCount
     * returns 0. A non-null list is kept by reference, so later changes to it appear after
     * refresh.
     */
    public LoadsAdapter(Context context, List<PriorityComparator> data) {
        // Assigned before the timer is scheduled, so every tick posts a non-null runnable.
        refreshRunnable = new RefreshRunnable(this);
        inflater = LayoutInflater.from(context);

        boundHolders = new ArrayList<>();
        startRefreshTimer();
        if (data == null) {
            loads = new ArrayList<>();
        } else {
            loads = data;
        }
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the adapter; RefreshTask posts
     * through it from the timer's thread.
     */
    Handler handler = new Handler();
    Runnable refreshRunnable;
    /**
     * Non-null while ticks are scheduled and null after a detach, which is the state
     * onAttachedToRecyclerView checks.
     */
    private Timer timer;

    // Posts the refresh runnable to the main thread once a second.
    private void startRefreshTimer() {
        // A fresh Timer is created on each start because a cancelled Timer cannot be scheduled
        // again.
        timer = new Timer();
        // The first run comes after 1000 ms, then every 1000 ms, on the Timer's own background
        // thread.
        timer.schedule(new RefreshTask(this), 1000, 1000);

    }

    // Redraws every row after the load list has changed.
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Same effect as refresh(): every row is rebound through notifyDataSetChanged.
     */
    public void refreshData() {
        refresh();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Reattaching after a detach restarts the ticks; the first attach finds the constructor's
        // timer and starts nothing extra.
        if (timer == null) {
            startRefreshTimer();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (timer != null) {
            // Cancelling stops further scheduled ticks, and removeCallbacks drops any refresh
            // already queued on the handler.
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public int getItemCount() {
        return loads.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a request type of "instant" gives 0, and any other readable value gives 1. Any
        // exception while reading it, such as a null from older records, gives -1, which the other
        // methods treat as a full row.
        try {
            if (loads.get(position).getRequestType().equals("instant")) {
                return typeInstant;
            } else {
                return typeLoad;
            }
        } catch (Exception e) {
            Log.i("_catch", "previous loads don't have request_type item");
            return -1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // A view type of -1 reaches the default branch and gets the full layout, which matches the
        // LoadViewHolder cast in onBindViewHolder's default branch.
        switch (viewType) {
            case typeLoad:
                View loadView;
                loadView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_loads_v2, parent, false);
                holder = new LoadViewHolder(loadView);
                break;
            case typeInstant:
                View instantView;
                instantView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_loads_instant, parent, false);
                holder = new InstantLoadViewHolder(instantView);
                break;
            default:
                View handleView;
                handleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_loads_v2, parent, false);
                holder = new LoadViewHolder(handleView);
                break;
        }
        relLoads = (RelativeLayout) holder.itemView.findViewById(R.id.rel_loads);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is marked non-recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);
        // Switching on the holder's own view type keeps each cast matched to the class built for
        // that type in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case typeLoad:
                LoadViewHolder loadViewHolder = (LoadViewHolder) holder;
                loadViewHolder.bind(loads.get(position));
                synchronized (boundHolders) {
                    boundHolders.add(loadViewHolder);
                }
                break;
            case typeInstant:
                InstantLoadViewHolder holder1 = (InstantLoadViewHolder) holder;
                // Instant rows are not added to boundHolders; their holder class has no countdown.
                holder1.bind(loads.get(position));
                break;
            default:
                LoadViewHolder holder2 = (LoadViewHolder) holder;
                holder2.bind(loads.get(position));
                synchronized (boundHolders) {
                    boundHolders.add(holder2);
                }
                break;
        }
    }


    /**
     * Holder for a full load row. It finds its views once, sets the bold font, and wires the
     * expand icon and tap handling. It then fills the row in bind and draws the countdown or
     * status badge in updateCountdown.
     */
    static class LoadViewHolder extends RecyclerView.ViewHolder {

        TextView sourceCityView;
        TextView sourceProvinceView;
        TextView destCityView;
        TextView destProvinceView;
        TextView createdDateView;
        TextView vehicleView;
        TextView loadingTimeView;
        TextView bestPriceView;
        TextView participantsView;
        TextView countDownDayView;
        TextView countDownHourView;
        TextView countDownMinuteView;
        TextView countDownSecondView;
        TextView countDownTitleView;
        LinearLayout countDownLayout;
        TextView countDownStatusView;
        RelativeLayout loadingTimeLayout;
        RelativeLayout destinationLayout;
        ExpandableLayout multiDestLayout;
        RelativeLayout multiDestToggleLayout;
        ImageView multiDestIcon;
        TextView multiDestText;
        RecyclerView multiDestRecycler;
        DestinationAdapter multiDestAdapter;
        TextView twoWayTagView;
        /**
         * Last bound load. It is set near the end of bind and read by updateCountdown and
         * LoadTypeClickListener, so both need bind to have run first.
         */
        PriorityComparator load;
        /**
         * Instance initializers run right after super(itemView) has set itemView, so itemView is
         * usable here. LoadTypeClickListener uses this helper to read the driver's server user id.
         */
        DriverDbHelper locationProvider = new DriverDbHelper(itemView.getContext());

        public LoadViewHolder(View itemView) {
            super(itemView);


            sourceCityView = (TextView) itemView.findViewById(R.id.tv_source_city);
            sourceProvinceView = (TextView) itemView.findViewById(R.id.tv_source_province);
            destCityView = (TextView) itemView.findViewById(R.id.tv_destination_city);
            destProvinceView = (TextView) itemView.findViewById(R.id.tv_destination_province);
            createdDateView = (TextView) itemView.findViewById(R.id.tv_created_date);
            vehicleView = (TextView) itemView.findViewById(R.id.tv_requested_vehicle);
            loadingTimeView = (TextView) itemView.findViewById(R.id.tv_loading_time);
            bestPriceView = (TextView) itemView.findViewById(R.id.tv_best_price_ans);
            participantsView = (TextView) itemView.findViewById(R.id.tv_participants_ans);
            countDownDayView = (TextView) itemView.findViewById(R.id.tv_count_down_day);
            countDownHourView = (TextView) itemView.findViewById(R.id.tv_count_down_hour);
            countDownMinuteView = (TextView) itemView.findViewById(R.id.tv_count_down_minute);
            countDownSecondView = (TextView) itemView.findViewById(R.id.tv_count_down_second);
            countDownTitleView = (TextView) itemView.findViewById(R.id.tv_count_down_title);
            countDownLayout = (LinearLayout) itemView.findViewById(R.id.lin_count_down);
            countDownStatusView = (TextView) itemView.findViewById(R.id.tv_count_down_finish_or_status);
            loadingTimeLayout = (RelativeLayout) itemView.findViewById(R.id.rel_loading_time);
            destinationLayout = (RelativeLayout) itemView.findViewById(R.id.rel_destination);
            multiDestLayout = (ExpandableLayout) itemView.findViewById(R.id.exp_layout_multiple_des);
            multiDestToggleLayout = (RelativeLayout) itemView.findViewById(R.id.rel_multiple_des);
            multiDestIcon = (ImageView) itemView.findViewById(R.id.iv_multiple_des);
            multiDestText = (TextView) itemView.findViewById(R.id.tv_multiple_des);
            multiDestRecycler = (RecyclerView) itemView.findViewById(R.id.rv_multiple_des);
            twoWayTagView = (TextView) itemView.findViewById(R.id.tv_is_two_way_tag);

            // The font is loaded from assets each time a holder is created.
            Typeface iranFontBold = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
            sourceCityView.setTypeface(iranFontBold);
            destCityView.setTypeface(iranFontBold);
            vehicleView.setTypeface(iranFontBold);
            loadingTimeView.setTypeface(iranFontBold);
            countDownTitleView.setTypeface(iranFontBold);
            countDownStatusView.setTypeface(iranFontBold);
            countDownDayView.setTypeface(iranFontBold);
            countDownHourView.setTypeface(iranFontBold);
            countDownMinuteView.setTypeface(iranFontBold);
            countDownSecondView.setTypeface(iranFontBold);
            multiDestText.setTypeface(iranFontBold);

            // After each layout pass of the expandable section, the listener swaps the icon
            // between plus and minus.
            multiDestLayout.addOnLayoutChangeListener(new IconUpdateListener(this, itemView));

            // Row taps go to LoadTypeClickListener, which reads this holder's load and
            // locationProvider.
            itemView.setOnClickListener(new LoadTypeClickListener(this));
        }

        /**
         * Remaining time is the load's countdown finish time minus the given timestamp, both in
         * milliseconds. Statuses "0" and "1" show a running countdown until it reaches zero or
         * less, then switch to a fixed status text. Every other status hides the countdown and
         * shows the load's status title on a background picked per status, with yellow for
         * unlisted codes.
         */
        public void updateCountdown(long localTimestamp) {
            boolean countHasStopped = false;
            long countDownFinishTimestamp = 0;

            if (load.getStatus().equals("0")) {
                countDownLayout.setVisibility(View.VISIBLE);
                countDownStatusView.setVisibility(View.GONE);
                countDownTitleView.setText("زمان تا پایان");
                countDownFinishTimestamp = load.getCountDownFinishTime() - localTimestamp;
                if (countDownFinishTimestamp <= 0) {
                    countHasStopped = true;
                    countDownStatusView.setVisibility(View.VISIBLE);
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state0_bg_8dp));
                    countDownStatusView.setText("پایان زمان پیشنهاددهی");
                    countDownLayout.setVisibility(View.GONE);
                }
            } else if (load.getStatus().equals("1")) {

                countDownLayout.setVisibility(View.VISIBLE);
                countDownStatusView.setVisibility(View.GONE);
                countDownLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state1_bg_8dp));
                countDownTitleView.setText("زمان تا اعلام آمادگی");

                countDownFinishTimestamp = load.getCountDownFinishTime() - localTimestamp;

                if (countDownFinishTimestamp <= 0) {
                    countHasStopped = true;
                    countDownStatusView.setVisibility(View.VISIBLE);
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state0_bg_8dp));
                    countDownStatusView.setText("پایان زمان راننده برای اعلام آمادگی");
                    countDownLayout.setVisibility(View.GONE);
                }

            } else if (load.getStatus().equals("2")) {
                countHasStopped = true;
                countDownLayout.setVisibility(View.GONE);
                countDownStatusView.setVisibility(View.VISIBLE);
                countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state2_bg_8dp));
                countDownStatusView.setText(load.getStatusTitle());

            } else if (load.getStatus().equals("3")) {
                countHasStopped = true;
                countDownLayout.setVisibility(View.GONE);
                countDownStatusView.setVisibility(View.VISIBLE);
                countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state3_bg_8dp));
                countDownStatusView.setText(load.getStatusTitle());
            } else if (load.getStatus().equals("4")) {
                countHasStopped = true;
                countDownLayout.setVisibility(View.GONE);
                countDownStatusView.setVisibility(View.VISIBLE);
                countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state4_bg_8dp));
                countDownStatusView.setText(load.getStatusTitle());
            } else if (load.getStatus().equals("5")) {
                countHasStopped = true;
                countDownLayout.setVisibility(View.GONE);
                countDownStatusView.setVisibility(View.VISIBLE);
                countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state5_bg_8dp));
                countDownStatusView.setText(load.getStatusTitle());
            } else if (load.getStatus().equals("10")) {
                countHasStopped = true;
                countDownLayout.setVisibility(View.GONE);
                countDownStatusView.setVisibility(View.VISIBLE);
                countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state10_bg_8dp));
                countDownStatusView.setText(load.getStatusTitle());
            } else {
                countHasStopped = true;
                countDownLayout.setVisibility(View.GONE);
                countDownStatusView.setVisibility(View.VISIBLE);
                countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_yellow_bg_8dp));
                countDownStatusView.setText(load.getStatusTitle());
            }
            // Example: 90,061,000 ms left gives 1 day; 25 hours % 24 = 1 hour; 1,501 minutes % 60
            // = 1 minute; 90,061 seconds % 60 = 1 second. Days are not wrapped, so any count of
            // days is shown as it is.
            if (!countHasStopped) {
                long countDay = countDownFinishTimestamp / (24 * 60 * 60 * 1000);
                int countHour = (int) (countDownFinishTimestamp / (60 * 60 * 1000) % 24);
                int countMinute = (int) (countDownFinishTimestamp / (60 * 1000) % 60);
                // Here the cast to int comes before % 60. The value fits because an int holds
                // about 24,855 days' worth of seconds.
                int countSecond = (int) (countDownFinishTimestamp / 1000) % 60;

                countDownDayView.setText(String.valueOf(countDay));
                countDownHourView.setText(String.valueOf(countHour));
                countDownMinuteView.setText(String.valueOf(countMinute));
                countDownSecondView.setText(String.valueOf(countSecond));
            }
        }

        /**
         * Fills every field of the row from the load, then stores the load and calls
         * updateCountdown with the current wall-clock time. The load must be stored before that
         * call because updateCountdown reads this.load.
         */
        public void bind(PriorityComparator load) {

            Log.i("_position", String.valueOf(this.getAdapterPosition()));
            sourceCityView.setText(load.getSourceCity());
            sourceProvinceView.setText(load.getSourceProvince());
            destCityView.setText(load.getDestinationCity());
            destProvinceView.setText(load.getDestinationProvince());
            createdDateView.setText(TextFormatter.formatDateTime(load.getCreatedDate()));
            // Older records may lack more_destinations; they show as a single destination.
            try {
                // Any non-empty more-destinations value hides the single destination line and
                // shows the toggle with a nested list built from getDestinationList. The nested
                // adapter and layout manager are created again on every bind.
                if (load.getMoreDestinations().length() != 0) {
                    destinationLayout.setVisibility(View.GONE);
                    multiDestToggleLayout.setVisibility(View.VISIBLE);
                    multiDestAdapter = new DestinationAdapter(load.getDestinationList(), 1, itemView);
                    multiDestRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                    multiDestRecycler.setAdapter(multiDestAdapter);
                    multiDestAdapter.notifyDataSetChanged();
                } else {
                    destinationLayout.setVisibility(View.VISIBLE);
                    multiDestToggleLayout.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                destinationLayout.setVisibility(View.VISIBLE);
                multiDestToggleLayout.setVisibility(View.GONE);
                Log.i("_catch", "previous loads don't have more_destinations item");
            }

            // A null vehicle option shows only the vehicle name; otherwise the name and option are
            // joined with one space.
            if (load.getRequestedVehicleOption() != null) {
                vehicleView.setText(load.getRequestedVehicle() + " " + load.getRequestedVehicleOption());
            } else {
                vehicleView.setText(load.getRequestedVehicle());
            }


            // The loading time is appended after whatever text the view already holds, rather than
            // replacing it.
            loadingTimeView.setText(loadingTimeView.getText() + load.getLoadingTime());
            // The price and participant count pass through formatGroupedNumber, then get a fixed
            // unit word appended.
            bestPriceView.setText(TextFormatter.formatGroupedNumber(load.getBestPrice()) + " تومان");
            participantsView.setText(TextFormatter.formatGroupedNumber(load.getParticipantsCount()) + " نفر");

            // If reading the two-way flag throws, the tag keeps whatever visibility it already
            // had.
            try {
                if (load.isTwoWay()) {
                    twoWayTagView.setVisibility(View.VISIBLE);
                } else {
                    twoWayTagView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                Log.i("_catch","previous loads don't have is_two_way item");
            }

            // The loading time is shown only while the status is "0", "1" or "2".
            if (load.getStatus().equals("0") || load.getStatus().equals("1") || load.getStatus().equals("2")) {
                loadingTimeLayout.setVisibility(View.VISIBLE);
            } else {
                loadingTimeLayout.setVisibility(View.GONE);
            }

            this.load = load;

            updateCountdown(System.currentTimeMillis());
        }


    }

    /**
     * Holder for an instant load row: the same route and vehicle fields as the full row, plus a
     * fixed price and a status badge, with no countdown. Its tap and icon listeners are different
     * classes from the full row's.
     */
    static class InstantLoadViewHolder extends RecyclerView.ViewHolder {

        TextView sourceCityView;
        TextView sourceProvinceView;
        TextView destCityView;
        TextView destProvinceView;
        TextView createdDateView;
        TextView vehicleView;
        TextView loadingTimeView;
        TextView statusView;
        RelativeLayout statusLayout;
        TextView priceView;
        RelativeLayout loadingTimeLayout;
        RelativeLayout destinationLayout;
        ExpandableLayout multiDestLayout;
        RelativeLayout multiDestToggleLayout;
        ImageView multiDestIcon;
        TextView multiDestText;
        RecyclerView multiDestRecycler;
        DestinationAdapter multiDestAdapter;
        PriorityComparator load;
        DriverDbHelper locationProvider = new DriverDbHelper(itemView.getContext());

        public InstantLoadViewHolder(View itemView) {
            super(itemView);


            sourceCityView = (TextView) itemView.findViewById(R.id.tv_source_city);
            sourceProvinceView = (TextView) itemView.findViewById(R.id.tv_source_province);
            destCityView = (TextView) itemView.findViewById(R.id.tv_destination_city);
            destProvinceView = (TextView) itemView.findViewById(R.id.tv_destination_province);
            createdDateView = (TextView) itemView.findViewById(R.id.tv_created_date);
            vehicleView = (TextView) itemView.findViewById(R.id.tv_requested_vehicle);
            loadingTimeView = (TextView) itemView.findViewById(R.id.tv_loading_time);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            statusLayout = (RelativeLayout) itemView.findViewById(R.id.rel_status);
            loadingTimeLayout = (RelativeLayout) itemView.findViewById(R.id.rel_loading_time);
            destinationLayout = (RelativeLayout) itemView.findViewById(R.id.rel_destination);
            multiDestLayout = (ExpandableLayout) itemView.findViewById(R.id.exp_layout_multiple_des);
            multiDestToggleLayout = (RelativeLayout) itemView.findViewById(R.id.rel_multiple_des);
            multiDestIcon = (ImageView) itemView.findViewById(R.id.iv_multiple_des);
            multiDestText = (TextView) itemView.findViewById(R.id.tv_multiple_des);
            multiDestRecycler = (RecyclerView) itemView.findViewById(R.id.rv_multiple_des);

            Typeface iranFontBold = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
            sourceCityView.setTypeface(iranFontBold);
            destCityView.setTypeface(iranFontBold);
            vehicleView.setTypeface(iranFontBold);
            loadingTimeView.setTypeface(iranFontBold);
            multiDestText.setTypeface(iranFontBold);

            multiDestLayout.addOnLayoutChangeListener(new ImageToggleLayoutListener(this, itemView));

            itemView.setOnClickListener(new LoadsFilterClickListener(this));
        }

        public void bind(PriorityComparator load) {

            Log.i("_position", String.valueOf(this.getAdapterPosition()));
            sourceCityView.setText(load.getSourceCity());
            sourceProvinceView.setText(load.getSourceProvince());
            destCityView.setText(load.getDestinationCity());
            destProvinceView.setText(load.getDestinationProvince());
            createdDateView.setText(TextFormatter.formatDateTime(load.getCreatedDate()));
            try {
                if (load.getMoreDestinations().length() != 0) {
                    destinationLayout.setVisibility(View.GONE);
                    multiDestToggleLayout.setVisibility(View.VISIBLE);
                    multiDestAdapter = new DestinationAdapter(load.getDestinationList(), 1, itemView);
                    multiDestRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                    multiDestRecycler.setAdapter(multiDestAdapter);
                    multiDestAdapter.notifyDataSetChanged();
                } else {
                    destinationLayout.setVisibility(View.VISIBLE);
                    multiDestToggleLayout.setVisibility(View.GONE);

                }
            } catch (Exception e) {

                destinationLayout.setVisibility(View.VISIBLE);
                multiDestToggleLayout.setVisibility(View.GONE);
                Log.i("_catch", "previous loads don't have more_destinations item");

            }

            if (load.getRequestedVehicleOption() != null) {
                vehicleView.setText(load.getRequestedVehicle() + " " + load.getRequestedVehicleOption());
            } else {
                vehicleView.setText(load.getRequestedVehicle());
            }


            // Unlike the full row, here the loading time replaces the view's text.
            loadingTimeView.setText(load.getLoadingTime());
            // getPrice is turned into a string before grouping, while the full row passes
            // getBestPrice to formatGroupedNumber directly.
            priceView.setText(TextFormatter.formatGroupedNumber(String.valueOf(load.getPrice())) + " تومان");
            statusView.setText(load.getStatusTitle());

            // Statuses "2", "3", "4" and "10" each get their own badge background; every other
            // value, including "5", falls to the yellow one. A null status makes the string switch
            // throw a NullPointerException.
            switch (load.getStatus()) {
                case "2": {
                    statusLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state2_bg_12dp));
                    break;
                }
                case "3": {
                    statusLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state3_bg_12dp));
                    break;
                }
                case "4": {
                    statusLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state4_bg_12dp));
                    break;
                }
                case "10": {
                    statusLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state10_bg_12dp));
                    break;
                }
                default: {
                    statusLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_yellow_bg_12dp));
                }
            }

            // As in the full row, the loading time is shown only for status "0", "1" or "2".
            if (load.getStatus().equals("0") || load.getStatus().equals("1") || load.getStatus().equals("2")) {
                loadingTimeLayout.setVisibility(View.VISIBLE);
            } else {
                loadingTimeLayout.setVisibility(View.GONE);
            }

            this.load = load;
        }


    }


}
