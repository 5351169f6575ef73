package app.driver.screens;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;

/**
 * The dialog's confirm callback leaves the vehicle form for HomeFragment in the content frame
 * without submitting anything.
 */
class CancelListener implements CustomDialogManager.ConfirmCallback {

    final VehicleInfoFragment outer;

    CancelListener(VehicleInfoFragment refer){ outer = refer; }

    @Override
    public void onConfirmed(){
        //navigate to home
        HomeFragment fragment = new HomeFragment();
        FragmentTransaction transaction = outer.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content,fragment);
        transaction.commit();
    }
}
