package com.obnovan.bar.driver.customs;

import android.view.View;
import android.widget.ImageView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.driver.R;

/**
 * Runs on every layout change of the observed view. It shows the minus icon when layout.isOpened() is
 * true and the plus icon otherwise.
 */
class ExpandIconLayoutListener implements View.OnLayoutChangeListener {
    final CustomDialogManager dialog;
    final ExpandableLayout layout;
    final ImageView icon;

    ExpandIconLayoutListener(CustomDialogManager dialog, ExpandableLayout ex, ImageView iv) {
        this.dialog = dialog;
        this.layout = ex;
        this.icon = iv;
    }

    @Override
    public void onLayoutChange(View v, int left, int top,
                               int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (layout.isOpened()) {
            icon.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.icon_minus));
        } else {
            icon.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.icon_plus));
        }
    }
}
