/*
 * Per-frame animation listener that resizes a MaterialTextField's card, using the animated view's
 * alpha as progress. The height is initial + alpha × (target − initial). For example, initial 40
 * px, target 200 px and alpha 0.5 give 40 + 0.5 × 160 = 120 px.
 */
package com.obnovan.bar.driver.javaClass;

import android.view.View;
import android.view.ViewGroup;

class CardHeightAnimator implements androidx.core.view.ViewPropertyAnimatorUpdateListener {

    final MaterialTextField field;
    final int targetHeight;

    CardHeightAnimator(MaterialTextField field, int targetHeight){
        this.field = field;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationUpdate(View view) {
        float ratio = androidx.core.view.ViewCompat.getAlpha(view);
        ViewGroup.LayoutParams params = field.card.getLayoutParams();
        params.height =
                (int) ((ratio * (targetHeight - field.cardHeightInitial)) + field.cardHeightInitial);
        field.card.requestLayout();
    }
}
