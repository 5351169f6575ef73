/*
 * Global layout callback that forces the profile sheet's bottom sheet fully open once its view has
 * been laid out.
 */
package app.driver.screens;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProfileFragment owner;
    final View view;

    BottomSheetLayoutListener(ProfileFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        BottomSheetDialog dialog = (BottomSheetDialog) this.owner.getDialog();
        // The behavior is read from the view's parent, the container that carries
        // BottomSheetBehavior.
        BottomSheetBehavior b = BottomSheetBehavior.from((View) this.view.getParent());
        // 3 is STATE_EXPANDED, and a peek height of 0 means the collapsed position shows nothing
        // of the sheet.
        b.setState(3);
        b.setPeekHeight(0);
    }
}
