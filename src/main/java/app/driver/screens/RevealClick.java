/*
 * Runs a circular reveal in reverse on sendTicketPanel, shrinking from the frame's diagonal to 0
 * over 550 ms and centred horizontally on the create-ticket button. RevealAnimatorListener2 swaps
 * the panels. Below Lollipop nothing happens.
 */
package app.driver.screens;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

class RevealClick implements View.OnClickListener{

    final ContactUsFragment owner;

    RevealClick(ContactUsFragment refer){
        owner = refer;
    }

    @Override
    public void onClick(View v) {
        // Midpoint of the button: left 100 and right 300 give x = 200.
        int x = (owner.createTicketButton.getRight() + owner.createTicketButton.getLeft()) / 2;
        int y = (owner.createTicketFrame.getBottom() + owner.createTicketButton.getBottom()) + (owner.createTicketButton.getBottom() + owner.createTicketButton.getTop() / 2);

        float startRadius = 0;
        // The frame's diagonal, so a circle of this radius covers the frame from any centre inside
        // it.
        float finalRadius = (float) Math.hypot(owner.createTicketFrame.getWidth(), owner.createTicketFrame.getHeight());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(owner.sendTicketPanel, x, y, finalRadius, startRadius);
            anim.setDuration(550);
            anim.addListener(new RevealAnimatorListener2(RevealClick.this));
            anim.start();
        }
    }
}
