/*
 * Pairs with SearchRevealClick. When the reveal starts, the search layout appears, takes focus and
 * opens the keyboard. When it ends, the app bar underneath is hidden.
 */
package app.driver.screens;

import android.animation.Animator;
import android.view.View;

class SearchRevealAnimatorListener implements Animator.AnimatorListener {

    final SearchRevealClick outer;

    SearchRevealAnimatorListener(SearchRevealClick refer) {
        outer = refer;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        outer.owner.searchLayout.setVisibility(View.VISIBLE);
        outer.owner.searchEdit.requestFocus();
        outer.owner.showKeyboard();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hidden only at the end so the app bar stays visible behind the growing circle.
        outer.owner.appBarContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
