/*
 * Opens the ticket form with a 550 ms circular reveal of sendTicketPanel on Lollipop and later.
 * Older devices get a create-ticket dialog instead.
 */
package app.driver.screens;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

class RevealClickListener implements View.OnClickListener {

    final ContactUsFragment owner;

    RevealClickListener(ContactUsFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // x is the horizontal centre of the create-ticket button; for example, left 100 and right
        // 300 give 200.
        int x = (owner.createTicketButton.getRight() + owner.createTicketButton.getLeft()) / 2;
        int y = owner.createTicketFrame.getBottom() + owner.createTicketButton.getBottom() + (owner.createTicketButton.getBottom() + owner.createTicketButton.getTop() / 2);

        // The final radius is the frame's diagonal, so a 300 by 400 frame gives 500. That is large
        // enough to cover the frame from any centre inside it.
        float finalRadius = (float) Math.hypot(owner.createTicketFrame.getWidth(), owner.createTicketFrame.getHeight());
        // ViewAnimationUtils.createCircularReveal exists only from API 21, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator animator = ViewAnimationUtils.createCircularReveal(owner.sendTicketPanel, x, y, 0, finalRadius);
            animator.setDuration(550);
            animator.addListener(new RevealAnimatorListener(this));
            animator.start();
            // setupTicketForm is called right after start(), so the form is prepared while the
            // reveal is still playing.
            owner.setupTicketForm();
        } else {
            owner.progressDialog.showCreateTicketDialog();
        }
    }
}
