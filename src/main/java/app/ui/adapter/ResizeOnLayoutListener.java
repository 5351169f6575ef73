/*
 * Keeps a transaction card's back side as tall as its front side. After each global layout pass,
 * it copies the front layout's measured height into the back layout's params and also stores that
 * height in the holder's position field.
 */
package app.ui.adapter;

import android.view.ViewTreeObserver;

class ResizeOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TransactionAdapter.TransactionViewHolder holder;

    ResizeOnLayoutListener(TransactionAdapter.TransactionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        holder.position = holder.frontLayout.getHeight();
        holder.backLayout.getLayoutParams().height = holder.position;
    }
}
