/*
 * On Android 6.0 (API 23) and newer, the tap goes to the owner's checkContactPermission, since
 * permissions there are asked at runtime. On older versions it opens RecommendFragment directly by
 * replacing the content frame, with no back stack entry.
 */
package app.driver.screens;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class ShowDialogOrFragmentClickListener implements View.OnClickListener {
    final PrizeFragment owner;

    ShowDialogOrFragmentClickListener(PrizeFragment prizeFragment) {
        this.owner = prizeFragment;
    }

    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            owner.checkContactPermission();
            return;
        }
        RecommendFragment fragment = new RecommendFragment();
        FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
