/*
 * Listener for a TapTargetSequence on LoadDetailFragment. Every callback body is empty, so cancel,
 * finish and step events cause no action.
 */
package app.driver.screens;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

class EmptyDownloadCallback implements TapTargetSequence.Listener {

    final LoadDetailFragment outer;

    EmptyDownloadCallback(LoadDetailFragment refer){ outer = refer; }

    @Override
    public void onSequenceCanceled(TapTarget target) {

    }

    @Override
    public void onSequenceFinish() {

    }

    @Override
    public void onSequenceStep(TapTarget target, boolean fromUser) {

    }

}
