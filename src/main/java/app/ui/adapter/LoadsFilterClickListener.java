/*
 * Opens the detail screen for a tapped load row, choosing LoadDetailFragment or
 * LoadDetailFragment2 from the current list filter, the load's status and whether the user's
 * access level matches the load's. First it records the row position and copies the filter into
 * static mode fields of both fragment classes, and some paths also set LoadsAdapter.isBitsMode, so
 * these statics are shared state. On some paths statuses "2" and "3" need location to be
 * available, and otherwise a message dialog is shown instead. The chosen fragment replaces the
 * content frame with a slide animation and goes on the back stack.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.driver.screens.LoadDetailFragment;
import app.driver.screens.LoadDetailFragment2;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.service.GpsTracker;

class LoadsFilterClickListener implements View.OnClickListener {
    final LoadsAdapter.InstantLoadViewHolder holder;

    LoadsFilterClickListener(LoadsAdapter.InstantLoadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // Stored before any filter check, so even an unrecognised filter that opens nothing
        // updates selectedIndex; the value is -1 (NO_POSITION) if the holder is no longer bound.
        LoadsAdapter.selectedIndex = holder.getAdapterPosition();

        // Copies the filter into the mode statics; "all_loads_filter_inquiry" sets only
        // fragmentMode and lastMode, leaving listType at its previous value, and any other filter
        // changes none of them.
        if (LoadsAdapter.loadFilter.equals("all_loads")) {
            LoadDetailFragment2.fragmentMode = "all_loads";
            LoadDetailFragment.listType = "all_loads";
            LoadDetailFragment2.lastMode = "all_loads";

        } else if (LoadsAdapter.loadFilter.equals("all_loads_filter")) {
            LoadDetailFragment2.fragmentMode = "all_loads_filter";
            LoadDetailFragment.listType = "all_loads_filter";
            LoadDetailFragment2.lastMode = "all_loads_filter";

        } else if (LoadsAdapter.loadFilter.equals("my_loads")) {
            LoadDetailFragment2.fragmentMode = "my_loads";
            LoadDetailFragment.listType = "my_loads";
            LoadDetailFragment2.lastMode = "my_loads";

        } else if (LoadsAdapter.loadFilter.equals("my_loads_filter")) {
            LoadDetailFragment2.fragmentMode = "my_loads_filter";
            LoadDetailFragment.listType = "my_loads_filter";
            LoadDetailFragment2.lastMode = "my_loads_filter";

        } else if (LoadsAdapter.loadFilter.equals("my_bits")) {
            LoadDetailFragment2.fragmentMode = "my_bits";
            LoadDetailFragment.listType = "my_bits";
            LoadDetailFragment2.lastMode = "my_bits";

        } else if (LoadsAdapter.loadFilter.equals("my_bits_filter")) {
            LoadDetailFragment2.fragmentMode = "my_bits_filter";
            LoadDetailFragment.listType = "my_bits_filter";
            LoadDetailFragment2.lastMode = "my_bits_filter";

        } else if (LoadsAdapter.loadFilter.equals("all_loads_filter_inquiry")) {
            LoadDetailFragment2.fragmentMode = "all_loads_filter_inquiry";
            LoadDetailFragment2.lastMode = "all_loads_filter_inquiry";
        }
        //Determines screen to Open
        Fragment f = null;
        if (LoadsAdapter.loadFilter.equals("all_loads") || LoadsAdapter.loadFilter.equals("all_loads_filter") || LoadsAdapter.loadFilter.equals("all_loads_filter_inquiry")) {

            final String userAccessLevel = holder.locationProvider.getUserAccessLevel(null, null);
            // A level that differs from the load's opens LoadDetailFragment2 with bits mode off; a
            // match turns bits mode on and opens LoadDetailFragment, gated by location for
            // statuses "2" and "3". Example: filter "all_loads", matching level, status "3" and
            // location on give isBitsMode true and LoadDetailFragment.
            if (!userAccessLevel.equals(holder.load.getAccessLevel())) {
                LoadsAdapter.isBitsMode = false;
                f = new LoadDetailFragment2();
            } else {
                LoadsAdapter.isBitsMode = true;
                if (!holder.load.getStatus().equals("2") &&
                        !holder.load.getStatus().equals("3")) {
                    f = new LoadDetailFragment();

                } else {
                    GpsTracker mGPS = new GpsTracker(view.getContext());
                    if (mGPS.isLocationAvailable()) {
                        mGPS.getLatitude();
                        mGPS.getLongitude();
                        f = new LoadDetailFragment();

                    } else {
                        // Without location the fixed message is shown and the method returns
                        // before any fragment transaction; the cast needs the view's context to be
                        // an Activity.
                        CustomDialogManager customDialogManager =
                                new CustomDialogManager((Activity) view.getContext());
                        customDialogManager.showMessageDialog("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u06c0 \u062c\u0632\u0626\u06cc\u0627\u062a \u0628\u0627\u0631 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u062e\u0648\u062f \u0631\u0627 \u0641\u0639\u0627\u0644 \u0646\u0645\u0627\u0626\u06cc\u062f .");
                        return;
                    }
                }
            }

        } else if (LoadsAdapter.loadFilter.equals("my_loads") || LoadsAdapter.loadFilter.equals("my_loads_filter")) {
            // My-loads rows skip the access check and leave isBitsMode unchanged; only statuses
            // "2" and "3" need location here.
            if (holder.load.getStatus().equals("2") || holder.load.getStatus().equals("3")) {
                GpsTracker mGPS = new GpsTracker(view.getContext());
                if (mGPS.isLocationAvailable()) {
                    mGPS.getLatitude();
                    mGPS.getLongitude();
                    f = new LoadDetailFragment();

                } else {
                    CustomDialogManager customDialogManager =
                            new CustomDialogManager((Activity) view.getContext());
                    customDialogManager.showMessageDialog("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u06c0 \u062c\u0632\u0626\u06cc\u0627\u062a \u0628\u0627\u0631 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u062e\u0648\u062f \u0631\u0627 \u0641\u0639\u0627\u0644 \u0646\u0645\u0627\u0626\u06cc\u062f .");
                    return;
                }
            } else {
                f = new LoadDetailFragment();
            }

        } else if (LoadsAdapter.loadFilter.equals("my_bits") || LoadsAdapter.loadFilter.equals("my_bits_filter")) {
            // Status "0" opens LoadDetailFragment2 and leaves isBitsMode as it was; other statuses
            // follow the same access-level rule as all loads, but with no location check.
            if (holder.load.getStatus().equals("0")) {
                f = new LoadDetailFragment2();
            } else {
                final String userAccessLevel = holder.locationProvider.getUserAccessLevel(null, null);
                if (userAccessLevel.equals(holder.load.getAccessLevel())) {
                    LoadsAdapter.isBitsMode = true;
                    f = new LoadDetailFragment();
                } else {
                    LoadsAdapter.isBitsMode = false;
                    f = new LoadDetailFragment2();
                }
            }
        } else {
            // Any other filter opens nothing, so f is never null when the transaction below runs.
            return;
        }


        //Opens screen
        FragmentManager fm = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        ft.replace(R.id.frame_layout_content, f);
        ft.addToBackStack(null);
        ft.commit();

    }
}
