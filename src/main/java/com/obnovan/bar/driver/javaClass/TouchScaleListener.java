/*
 * Pinch-zooms a TouchImageView. Each scale step multiplies the view's stored scale by the
 * detector's factor and clamps it to MIN_SCALE..MAX_SCALE. The matrix then gets only the ratio
 * actually allowed, about the fingers' focus point, and the view re-checks its translation.
 */
package com.obnovan.bar.driver.javaClass;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of a TouchImageView, kept between its minimum and maximum zoom.
 */
class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageView imageView;

    TouchScaleListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Sets the view's mode to 2 for the gesture; returning true makes the detector go on to
        // deliver onScale calls.
        imageView.mode = 2;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float newScale = Math.max(TouchImageView.MIN_SCALE, Math.min(TouchImageView.MAX_SCALE, imageView.scale * detector.getScaleFactor()));
        // The ratio of clamped to old scale is what the matrix receives, so at a limit the factor
        // is 1 and the image stops growing: from s=2 with a gesture factor 1.5, the matrix gets
        // 3/2 if the clamp allows 3, but 1 if the scale is already at the maximum.
        float factor = newScale / imageView.scale;
        imageView.scale = newScale;
        imageView.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        imageView.fixTranslation();
        return true;
    }
}
