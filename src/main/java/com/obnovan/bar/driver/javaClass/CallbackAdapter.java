package com.obnovan.bar.driver.javaClass;

/**
 * Holds its ThemedDialogHelper owner; onTargetClick only defers to the superclass.
 */
class CallbackAdapter extends com.getkeepsafe.taptargetview.TapTargetView.Listener {

    final ThemedDialogHelper owner;

    CallbackAdapter(ThemedDialogHelper owner){
        super();
        this.owner = owner;
    }

    @Override
    public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
        super.onTargetClick(view);
    }
}
