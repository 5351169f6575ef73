/*
 * On each global layout pass, copies the front layout's current height into the holder's position
 * field and into the height of the back layout's LayoutParams.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ViewHeightSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TransactionAdapter.TransactionViewHolder holder;

    ViewHeightSyncListener(TransactionAdapter.TransactionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        holder.position = holder.frontLayout.getHeight();
        ViewGroup.LayoutParams params = holder.backLayout.getLayoutParams();
        params.height = holder.position;
    }
}
