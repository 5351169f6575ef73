/*
 * Swaps the ticket panels while RevealClickListener's circular reveal runs, reaching the
 * ContactUsFragment through owner.owner.
 */
package app.driver.screens;

import android.animation.Animator;
import android.view.View;

import com.obnovan.bar.driver.javaClass.AudioRecorderPanel;

class RevealAnimatorListener implements Animator.AnimatorListener {

    final RevealClickListener owner;

    RevealAnimatorListener(RevealClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The send panel must be visible when the animation starts for the reveal to show it. An
        // AudioRecorderPanel is then created in "create" mode over the fragment's recordViews.
        owner.owner.sendTicketPanel.setVisibility(View.VISIBLE);
        new AudioRecorderPanel("create", owner.owner.recordViews, owner.owner.getView(), owner.owner.getActivity());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The create panel is hidden only at the end, so it stays visible behind the growing
        // circle until it is covered.
        owner.owner.createTicketPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Nothing extra happens on cancel. Animator still calls onAnimationEnd after a cancel, so the
     * create panel is hidden either way.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
