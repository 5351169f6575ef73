package app.driver.screens;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;

/**
 * The dialog's confirm callback leaves the vehicle form for NextStepFragment in the content frame
 * without submitting anything.
 */
class CancelListener implements CustomDialogManager.ConfirmCallback {

    final VehicleInfoFragment outer;

    CancelListener(VehicleInfoFragment refer){ outer = refer; }

    @Override
    public void onConfirmed(){
        //navigate to home
        NextStepFragment fragment = new NextStepFragment();
        FragmentTransaction transaction = outer.e().g().a();
        transaction.b(R.id.frame_layout_content,fragment);
        transaction.a();
    }
}
