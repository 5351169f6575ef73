package com.obnovan.bar.driver.javaClass;

/**
 * Holds its ThemedDialogHelper owner; c only defers to the superclass.
 */
class CallbackAdapter extends c.d.a.t.a_2 {

    final ThemedDialogHelper owner;

    CallbackAdapter(ThemedDialogHelper owner){
        super();
        this.owner = owner;
    }

    @Override
    public void c(c.d.a.t sweetAlertDialog) {
        super.c(sweetAlertDialog);
    }
}
