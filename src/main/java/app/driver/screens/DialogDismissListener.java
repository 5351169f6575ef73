/*
 * Implements the dialog manager's confirm callback by replacing the content frame with a new
 * HomeFragment.
 */
package app.driver.screens;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;

class DialogDismissListener implements CustomDialogManager.ConfirmCallback {
    final MyInfoFragment owner;

    DialogDismissListener(MyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmed() {
        HomeFragment fragment = new HomeFragment();
        FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        // No back stack entry is added, so back from home does not return to the info form.
        transaction.commit();
    }
}
