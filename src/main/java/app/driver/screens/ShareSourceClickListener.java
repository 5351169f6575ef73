/*
 * On click, opens the driver detail screen from a load detail. It copies
 * LoadDetailFragment.listType into the static DriverDetailFragment.mode, then adds a new
 * DriverDetailFragment over the content frame with slide animations.
 */
package app.driver.screens;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class ShareSourceClickListener implements View.OnClickListener {
    final LoadDetailFragment fragment;

    ShareSourceClickListener(LoadDetailFragment instance) { fragment = instance; }

    @Override
    public void onClick(View v) {
        Log.i("_str_source" ,LoadDetailFragment.listType);
        // mode is static and is set before the fragment is created, so the new screen sees the
        // current list type.
        DriverDetailFragment.mode = LoadDetailFragment.listType;
        DriverDetailFragment nextFrag = new DriverDetailFragment();
        Context context= v.getContext();
        // The clicked view's context must be a FragmentActivity for this cast to succeed.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context)
                .getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        // add keeps the load detail fragment underneath, and the back-stack entry lets back remove
        // the new one.
        fragmentTransaction.add(R.id.frame_layout_content, nextFrag);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }
}
