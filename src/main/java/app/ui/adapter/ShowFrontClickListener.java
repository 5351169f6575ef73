/*
 * Turns a transaction card back to its front side on a tap. The back animates out to the right and
 * the front in from the left, the visibility of the two sides is swapped, and the transaction's
 * flip state is set to 0 so that rebinding shows the front.
 */
package app.ui.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.driver.R;

class ShowFrontClickListener implements View.OnClickListener {
    final TransactionAdapter.TransactionViewHolder holder;
    /**
     * The row's root view, needed only as the Context for loading the animations.
     */
    final View view;

    ShowFrontClickListener(TransactionAdapter.TransactionViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Animation varLitLeft = AnimationUtils.loadAnimation(view.getContext(), R.anim.exit_to_right);
        Animation varLitRight = AnimationUtils.loadAnimation(view.getContext(), R.anim.enter_from_left);
        holder.backLayout.startAnimation(varLitLeft);
        holder.frontLayout.startAnimation(varLitRight);
        holder.backLayout.setVisibility(View.GONE);
        holder.frontLayout.setVisibility(View.VISIBLE);
        // Storing 0 on the Transaction is what makes bindTransaction restore the front side when
        // the row is rebound.
        holder.transaction.setFlipState(0);
    }
}
