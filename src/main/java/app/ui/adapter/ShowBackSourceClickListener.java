/*
 * Turns a transaction card to its back side on a tap. The front animates out to the left and the
 * back in from the right, the visibility of the two sides is swapped, and the transaction's flip
 * state is set to 1 so that rebinding shows the back.
 */
package app.ui.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.driver.R;

class ShowBackSourceClickListener implements View.OnClickListener {
    final TransactionAdapter.TransactionViewHolder holder;
    /**
     * The row root; only its Context is used, to load the two animations.
     */
    final View view;

    ShowBackSourceClickListener(TransactionAdapter.TransactionViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Animation varLitLeft = AnimationUtils.loadAnimation(view.getContext(), R.anim.exit_to_left);
        Animation varLitRight = AnimationUtils.loadAnimation(view.getContext(), R.anim.enter_from_right);
        holder.frontLayout.startAnimation(varLitLeft);
        holder.backLayout.startAnimation(varLitRight);
        holder.frontLayout.setVisibility(View.GONE);
        holder.backLayout.setVisibility(View.VISIBLE);
        // The flip state lives on the Transaction so that it survives the view being recycled for
        // another item.
        holder.transaction.setFlipState(1);
    }
}
