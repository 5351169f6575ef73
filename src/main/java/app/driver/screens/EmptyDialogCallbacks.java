/*
 * Implements the TapTargetView sequence listener with empty bodies. Cancelling, stepping through
 * or finishing a tap-target sequence therefore runs nothing here.
 */
package app.driver.screens;

class EmptyDialogCallbacks implements com.getkeepsafe.taptargetview.TapTargetSequence.Listener {
    final LoadDetailFragment owner ;

    EmptyDialogCallbacks(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }


    @Override
    public void onSequenceCanceled(com.getkeepsafe.taptargetview.TapTarget target) {

    }

    @Override
    public void onSequenceStep(com.getkeepsafe.taptargetview.TapTarget target, boolean skip) {

    }

    @Override
    public void onSequenceFinish() {

    }
}
