/*
 * Counts taps on a HomeFragment view using its pendingCount field. The first tap posts message 200
 * to the fragment's uiHandler with a five-second delay, and the third shows a short toast. The
 * seventh tap clears the driver name and balance, removes message 200, starts LoginActivityAdmin
 * and finishes the current activity.
 */
package app.driver.screens;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obnovan.bar.driver.activity.LoginActivityAdmin;

class TapCounterClickListener implements View.OnClickListener{

    final HomeFragment fragment;

    TapCounterClickListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Trace: the count goes 0 to 1 on the first tap and 1 to 2 through the last branch. It
        // goes 2 to 3 with the toast, then 3 to 6 through the last branch, so a tap at 6 is the
        // seventh.
        if(fragment.pendingCount == 0) {
            fragment.pendingCount = fragment.pendingCount + 1;
            fragment.uiHandler.sendEmptyMessageDelayed(200, 5000);
            Log.i("_click_count", fragment.pendingCount +"");
        } else if (fragment.pendingCount == 2){
            fragment.pendingCount++;
            Toast.makeText(fragment.getContext(), "010206", Toast.LENGTH_SHORT).show();
        } else if (fragment.pendingCount == 6) {
            // seventh tap: open the admin login screen
            fragment.pendingCount = 0;
            // The pending message is removed so it does not arrive after the count has been reset.
            fragment.uiHandler.removeMessages(200);
            HomeFragment.driverName = "";
            HomeFragment.accountBalance = "";

            Intent intent = new Intent(fragment.getContext(), LoginActivityAdmin.class);
            fragment.startActivity(intent);
            fragment.getActivity().finish();

            Log.i("_click_count", "seven touch clicked");
        }else{
            fragment.pendingCount = fragment.pendingCount + 1;
            Log.i("_click_count", fragment.pendingCount +"");
        }
    }
}
