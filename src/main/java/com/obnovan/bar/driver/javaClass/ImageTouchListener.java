/*
 * Handles one-finger panning and tap detection for a TouchImageView, and gives every event to its
 * scale detector first. ACTION_DOWN records the start and last points and enters drag mode. Each
 * ACTION_MOVE while dragging shifts the matrix by the clamped distance from the last point.
 * ACTION_UP leaves drag mode and clicks when the finger stayed under 3 pixels on both axes. The
 * matrix is written back and the view redrawn after every event.
 */
package com.obnovan.bar.driver.javaClass;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

    final TouchImageView imageView;

    ImageTouchListener(TouchImageView touchImageView) {
        imageView = touchImageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The scale detector receives every event, including actions the switch ignores.
        imageView.scaleDetector.onTouchEvent(event);
        PointF point;
        // mode is 1 while dragging and 0 otherwise
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                point = new PointF(event.getX(), event.getY());

                imageView.startPoint.set(point);
                imageView.lastPoint.set(imageView.startPoint);
                imageView.mode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (imageView.mode == 1) {
                    // The distance is measured from the previous move, not from the start, so each
                    // move adds only the new offset.
                    float dx = event.getX() - imageView.lastPoint.x;
                    float dy = event.getY() - imageView.lastPoint.y;

                    // Limits each axis using the view size and the image size times the current
                    // scale.
                    dx = imageView.constrainDrag(dx, imageView.orig_width, imageView.imageWidth * imageView.scale);
                    dy = imageView.constrainDrag(dy, imageView.orig_height, imageView.imageHeight * imageView.scale);
                    imageView.matrix.postTranslate(dx, dy);

                    imageView.fixTranslation();
                    imageView.lastPoint.set(event.getX(), event.getY());
                }
                break;

            case MotionEvent.ACTION_UP:
                imageView.mode = 0;
                // The cast truncates, so a 2.9 px move becomes 2 and still counts as a tap, while
                // 3.0 px does not.
                int xDiffPx = (int) Math.abs(event.getX() - imageView.startPoint.x);
                int yDiffPx = (int) Math.abs(event.getY() - imageView.startPoint.y);
                if (xDiffPx < 3 && yDiffPx < 3)
                    imageView.performClick();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // After a second finger lifts, the remaining finger does not pan until a new
                // ACTION_DOWN starts a gesture.
                imageView.mode = 0;
                break;
        }

        imageView.setImageMatrix(imageView.matrix);
        imageView.invalidate();
        // Returning true consumes every event, so this listener keeps receiving the rest of each
        // gesture.
        return true;
    }
}
