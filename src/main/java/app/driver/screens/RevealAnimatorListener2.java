/*
 * Follows the closing reveal that RevealClick starts. At the start the create-ticket panel is
 * shown beneath it. At the end the send panel, recording panel, send-record and play buttons are
 * hidden, and the start-record button is made visible.
 */
package app.driver.screens;

import android.animation.Animator;
import android.view.View;

class RevealAnimatorListener2 implements Animator.AnimatorListener{

    final RevealClick outer;

    RevealAnimatorListener2(RevealClick ref){ outer = ref; }

    @Override
    public void onAnimationStart(Animator animation) {
        outer.owner.createTicketPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hiding waits for the end so that the shrinking circle stays visible while the animation
        // runs.
        outer.owner.sendTicketPanel.setVisibility(View.INVISIBLE);
        outer.owner.startRecordButton.setVisibility(View.VISIBLE);
        outer.owner.recordingPanel.setVisibility(View.INVISIBLE);
        outer.owner.sendRecordButton.setVisibility(View.INVISIBLE);
        outer.owner.playButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
