/*
 * Closes the WalletFragment search bar. On Lollipop and later, a 450 ms circular reveal shrinks
 * searchLayout from the app bar's diagonal to radius 0, and RevealAnimatorListener3 does the
 * cleanup. On older versions the same cleanup runs at once.
 */
package app.driver.screens;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

class RevealClickListener2 implements View.OnClickListener {
    final WalletFragment owner;

    RevealClickListener2(WalletFragment walletFragment) {
        this.owner = walletFragment;
    }

    @Override
    public void onClick(View view) {
        int centerX = (this.owner.searchIcon.getLeft() + this.owner.searchIcon.getRight()) / 2;
        centerX += (this.owner.searchIcon.getBottom() + this.owner.searchIcon.getTop()) / 2;
        int centerY = (this.owner.appBarLayout.getBottom() + this.owner.appBarLayout.getTop()) / 2;
        // The start radius is the app bar's diagonal. For example, 1080 by 168 px gives about 1093
        // px, so the circle begins large enough to cover the whole bar.
        float finalRadius = (float) Math.hypot((double) this.owner.appBarLayout.getWidth(), (double) this.owner.appBarLayout.getHeight());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(this.owner.searchLayout, centerX, centerY, finalRadius, 0.0f);
            anim.setDuration(450);
            anim.addListener(new RevealAnimatorListener3(this));
            anim.start();
            return;
        }
        this.owner.searchLayout.setVisibility(View.INVISIBLE);
        this.owner.appBarContainer.setVisibility(View.VISIBLE);
        this.owner.hideKeyboard();
        if (!this.owner.searchEdit.getText().toString().isEmpty()) {
            this.owner.searchEdit.getText().clear();
        }
    }
}
