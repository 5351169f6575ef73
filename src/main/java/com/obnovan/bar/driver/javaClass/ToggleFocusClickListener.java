/*
 * Click listener that toggles the given MaterialTextField between expanded and collapsed.
 */
package com.obnovan.bar.driver.javaClass;

import android.view.View;

class ToggleFocusClickListener implements View.OnClickListener {

    final MaterialTextField field;

    ToggleFocusClickListener(MaterialTextField field){
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        field.toggle();
    }
}
