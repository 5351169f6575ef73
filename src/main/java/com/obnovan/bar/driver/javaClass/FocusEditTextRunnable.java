/*
 * Runnable that gives the field's EditText touch focus and asks the input method to show the soft
 * keyboard.
 */
package com.obnovan.bar.driver.javaClass;

class FocusEditTextRunnable implements Runnable {

    final MaterialTextField field;

    FocusEditTextRunnable(MaterialTextField field){
        this.field = field;
    }

    @Override
    public void run() {
        field.editText.requestFocusFromTouch();
        field.inputMethodManager.showSoftInput(field.editText, 0);
    }
}
