/*
 * Holds a GuideTourStarter in owner that none of its callbacks read; finishing, cancelling or
 * stepping through the sequence runs nothing here.
 */
package app.driver.screens;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/**
 * Implements TapTargetSequence.Listener with every callback empty, so its events are ignored.
 */
class EmptyUploadCallback implements TapTargetSequence.Listener {
    final GuideTourStarter owner;

    EmptyUploadCallback(GuideTourStarter guideTourStarter) {
        this.owner = guideTourStarter;
    }

    @Override
    public void onSequenceFinish() {
    }

    @Override
    public void onSequenceCanceled(TapTarget target) {
    }

    @Override
    public void onSequenceStep(TapTarget target, boolean autoPlay) {
    }
}
