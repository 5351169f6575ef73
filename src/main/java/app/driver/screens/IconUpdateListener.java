/*
 * On every layout change of the observed view, sets the multiple-destination arrow to the minus
 * icon when owner.multipleDestToggleLayout is expanded and to the plus icon otherwise.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;

class IconUpdateListener implements View.OnLayoutChangeListener {
    final LoadDetailFragment owner;

    IconUpdateListener(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (owner.multipleDestToggleLayout.isExpanded()) {
            // Drawables are loaded through the changed view's context rather than the owner's.
            owner.multipleDestArrow.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.icon_minus));
        } else {
            owner.multipleDestArrow.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.icon_plus));
        }
    }
}
