package app.driver.screens;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.h_2;

class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProfileFragment owner;
    final View view;

    BottomSheetLayoutListener(ProfileFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * Runs after layout, once the view has a parent. BottomSheetBehavior.from needs that parent to
     * carry the sheet behavior.
     */
    @Override
    public void onGlobalLayout() {
        h_2 dialog = (h_2) this.owner.oa();
        BottomSheetBehavior b = BottomSheetBehavior.from((View) this.view.getParent());
        b.c(3);
        b.b(0);
    }
}
