/*
 * Keeps the expand icon of a load row in step with its multi-destination section: after each
 * layout pass of the listened view, the icon shows minus when the section is expanded and plus
 * otherwise.
 */
package app.ui.adapter;

import android.view.View;

import com.obnovan.bar.driver.R;

class ImageToggleLayoutListener implements View.OnLayoutChangeListener {
    final LoadsAdapter.InstantLoadViewHolder holder;
    final View view;

    ImageToggleLayoutListener(LoadsAdapter.InstantLoadViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs on every layout change, so the icon updates once the toggled section is laid out
        // again.
        if (holder.multiDestLayout.isExpanded()) {
            holder.multiDestIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.icon_minus));
        } else holder.multiDestIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.icon_plus));

    }
}
