/*
 * Handles a tap on a full load row by opening a detail screen chosen from the current list filter,
 * the load's status and the load's owner. It first copies the filter into static mode fields of
 * the two detail fragments. It then picks LoadDetailFragment or LoadDetailFragment2 and sets the
 * shared LoadsAdapter.isBitsMode flag. Finally it swaps the chosen fragment into the content
 * frame. When a load with status "2" or "3" would open LoadDetailFragment from the all-loads or
 * my-loads lists, location must be available; otherwise a message dialog is shown and no
 * navigation happens.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.driver.screens.LoadDetailFragment;
import app.driver.screens.LoadDetailFragment2;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.service.GpsTracker;

class LoadTypeClickListener implements View.OnClickListener {
    final LoadsAdapter.LoadViewHolder holder;
    LoadTypeClickListener(LoadsAdapter.LoadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Recorded before any check, so the static index changes even when the tap ends without
        // navigation. getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is
        // being removed.
        LoadsAdapter.selectedIndex = holder.getAdapterPosition();
        Fragment detailFragment;
        // Each known filter value is copied verbatim into the detail fragments' static modes. The
        // inquiry filter sets only fragmentMode and lastMode and leaves
        // LoadDetailFragment.listType at its previous value. An unknown filter sets nothing here.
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
        if (LoadsAdapter.loadFilter.equals("all_loads")
                || LoadsAdapter.loadFilter.equals("all_loads_filter")
                || LoadsAdapter.loadFilter.equals("all_loads_filter_inquiry")) {

            // The driver's own server user id, read through the holder's database helper, is
            // compared with the load's owner id. A match opens LoadDetailFragment in bits mode;
            // any other owner opens LoadDetailFragment2 with bits mode off.
            if (holder.locationProvider.queryDriverServerUserId(null, null).equals(holder.load.getUserId())) {
                LoadsAdapter.isBitsMode = true;
                // isBitsMode is already true at this point, so it stays set even when the location
                // check below returns early.
                if (holder.load.getStatus().equals("2") || holder.load.getStatus().equals("3")) {
                    GpsTracker tracker = new GpsTracker(v.getContext());
                    if (!tracker.isLocationAvailable()) {
                        CustomDialogManager dialogManager = new CustomDialogManager((Activity) v.getContext());
                        dialogManager.showMessageDialog("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u06c0 \u062c\u0632\u0626\u06cc\u0627\u062a \u0628\u0627\u0631 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u062e\u0648\u062f \u0631\u0627 \u0641\u0639\u0627\u0644 \u0646\u0645\u0627\u0626\u06cc\u062f .");
                        // Returning leaves the list in place; no fragment is created or committed.
                        return;
                    }
                    tracker.getLatitude();
                    tracker.getLongitude();
                    detailFragment = new LoadDetailFragment();
                } else {
                    detailFragment = new LoadDetailFragment();
                }
            } else {
                LoadsAdapter.isBitsMode = false;
                detailFragment = new LoadDetailFragment2();
            }

        } else if (LoadsAdapter.loadFilter.equals("my_loads") || LoadsAdapter.loadFilter.equals("my_loads_filter")) {
            // My-loads rows open LoadDetailFragment in bits mode in every case; only status "2" or
            // "3" adds the location requirement.
            LoadsAdapter.isBitsMode = true;
            if (holder.load.getStatus().equals("2") || holder.load.getStatus().equals("3")) {
                GpsTracker tracker = new GpsTracker(v.getContext());
                if (!tracker.isLocationAvailable()) {
                    CustomDialogManager dialogManager = new CustomDialogManager((Activity) v.getContext());
                    dialogManager.showMessageDialog("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u06c0 \u062c\u0632\u0626\u06cc\u0627\u062a \u0628\u0627\u0631 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u062e\u0648\u062f \u0631\u0627 \u0641\u0639\u0627\u0644 \u0646\u0645\u0627\u0626\u06cc\u062f .");
                    return;
                }
                tracker.getLatitude();
                tracker.getLongitude();
                detailFragment = new LoadDetailFragment();
            } else {
                detailFragment = new LoadDetailFragment();
            }

        } else if (LoadsAdapter.loadFilter.equals("my_bits") || LoadsAdapter.loadFilter.equals("my_bits_filter")) {
            // For bid lists, status "0" opens LoadDetailFragment2 in bits mode without checking
            // ownership. Other statuses fall back to the owner comparison; for example, status "1"
            // on the driver's own load opens LoadDetailFragment.
            if (holder.load.getStatus().equals("0")) {
                LoadsAdapter.isBitsMode = true;
                detailFragment = new LoadDetailFragment2();
            } else if (holder.locationProvider.queryDriverServerUserId(null, null).equals(holder.load.getUserId())) {
                LoadsAdapter.isBitsMode = true;
                detailFragment = new LoadDetailFragment();
            } else {
                LoadsAdapter.isBitsMode = false;
                detailFragment = new LoadDetailFragment2();
            }
        } else {
            // Any other filter, including the adapter's default empty string, ends the tap here
            // with no screen change.
            return;
        }
        // Casting the row's context assumes the list sits directly in a FragmentActivity; any
        // other context makes this cast throw.
        FragmentTransaction trans = ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        // Replacing the content frame and adding the transaction to the back stack lets the back
        // button return to the load list.
        trans.replace(R.id.frame_layout_content, detailFragment);
        trans.addToBackStack(null);
        trans.commit();
    }
}
