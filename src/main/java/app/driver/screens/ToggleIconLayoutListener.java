/*
 * Keeps the owner's multipleDesIcon showing a plus or minus that matches the state of
 * multipleDesExpandable.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;

class ToggleIconLayoutListener implements View.OnLayoutChangeListener {

    final LoadDetailFragment2 owner;

    ToggleIconLayoutListener(LoadDetailFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs on every layout change of the watched view, so each expand or collapse that changes
        // layout refreshes the icon: minus when expanded, plus when collapsed.
        if (owner.multipleDesExpandable.isExpanded())
            owner.multipleDesIcon.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.icon_minus));
        else
            owner.multipleDesIcon.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.icon_plus));
    }
}
