/*
 * Listener that collapse() attaches to the EditText's animation. When an animation starts while
 * the field is expanded, it shows the EditText. When one ends while collapsed, it makes the
 * EditText invisible but keeps its layout space. Cancel is ignored.
 */
package com.obnovan.bar.driver.javaClass;

import android.view.View;

class MaterialTextFieldTransitionListener implements androidx.core.view.ViewPropertyAnimatorListener {

    final MaterialTextField field;

    MaterialTextFieldTransitionListener(MaterialTextField field){
        this.field = field;
    }

    @Override
    public void onAnimationCancel(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        if (!field.expanded) {
            field.editText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationStart(View view) {
        if (field.expanded)
            field.editText.setVisibility(View.VISIBLE);
    }
}
