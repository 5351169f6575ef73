/*
 * Opens WalletFragment's search bar with a circular reveal that grows from 0 to the app bar's
 * diagonal over 450 ms. Below Lollipop it applies the same end state at once.
 */
package app.driver.screens;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

class SearchRevealClick implements View.OnClickListener {

    final WalletFragment owner;

    SearchRevealClick(WalletFragment refer) {
        owner = refer;
    }

    @Override
    public void onClick(View v) {
        // The icon's horizontal centre plus half its top+bottom sum: left 40, right 80, top 10 and
        // bottom 50 give 60 + 30 = 90.
        int x = (owner.searchIcon.getLeft() + owner.searchIcon.getRight())/2 + (owner.searchIcon.getBottom() + owner.searchIcon.getTop())/2;
        int y = (owner.appBarLayout.getBottom() + owner.appBarLayout.getTop()) / 2;

        float startRadius = 0;
        float finalRadius = (float) Math.hypot(owner.appBarLayout.getWidth(), owner.appBarLayout.getHeight());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(owner.searchLayout, x, y, startRadius, finalRadius);
            anim.setDuration(450);
            anim.addListener(new SearchRevealAnimatorListener(SearchRevealClick.this));
            anim.start();
        }else{
            // Same visibility and focus steps as SearchRevealAnimatorListener, without the
            // animation.
            owner.searchLayout.setVisibility(View.VISIBLE);
            owner.appBarContainer.setVisibility(View.INVISIBLE);
            owner.searchEdit.requestFocus();
            owner.showKeyboard();
        }
    }
}
