/*
 * Keeps a load row's multiple-destination icon in step with its expandable section: after every
 * layout pass of that section it shows the minus drawable while the section is open and the plus
 * drawable while it is closed.
 */
package app.ui.adapter;

import android.view.View;

import com.obnovan.bar.driver.R;

class IconUpdateListener implements View.OnLayoutChangeListener {
    final LoadsAdapter.LoadViewHolder holder;
    final View itemView;
    IconUpdateListener(LoadsAdapter.LoadViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onLayoutChange(final View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (holder.multiDestLayout.isOpened()) {
            holder.multiDestIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_minus));
        } else {
            holder.multiDestIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_plus));
        }
    }
}
