/*
 * Runs around the closing animation of the wallet search bar. The app bar container is shown when
 * the animation starts. At the end the search layout is hidden, the keyboard is dismissed and any
 * search text is cleared. It reaches WalletFragment through owner.owner.
 */
package app.driver.screens;

import android.animation.Animator;
import android.view.View;

class RevealAnimatorListener3 implements Animator.AnimatorListener {
    final RevealClickListener2 owner;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    RevealAnimatorListener3(RevealClickListener2 revealClickListener) {
        this.owner = revealClickListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.owner.owner.appBarContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.owner.searchLayout.setVisibility(View.INVISIBLE);
        this.owner.owner.hideKeyboard();
        if (!this.owner.owner.searchEdit.getText().toString().isEmpty()) {
            this.owner.owner.searchEdit.getText().clear();
        }
    }
}
