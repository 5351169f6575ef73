/*
 * Keeps all image placement in one Matrix. fitImage resets it to a centred fit at zoom 1 whenever
 * the drawable or the measured size changes. The touch and scale listeners then move it, using
 * constrainDrag and fixTranslation to keep the edges in bounds.
 */
package com.obnovan.bar.driver.javaClass;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its image, zooms it with two fingers (1x to 4x) and pans the zoomed
 * image without letting an edge come inside the view. ImageTouchListener handles the touches.
 */
public class TouchImageView extends AppCompatImageView {

    static final float MIN_SCALE = 1f, MAX_SCALE = 4f;

    Matrix matrix = new Matrix();
    /** 0 none, 1 drag, 2 zoom. */
    int mode = 0;
    PointF lastPoint = new PointF();
    PointF startPoint = new PointF();
    /** Current zoom over the fitted size. */
    float scale = 1f;
    /** View size. */
    float orig_width, orig_height;
    /** Size of the image fitted into the view at zoom 1. */
    float imageWidth, imageHeight;
    ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new TouchScaleListener(this));
        // The image matrix only takes effect with ScaleType.MATRIX.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        setOnTouchListener(new ImageTouchListener(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can set a drawable before this class's field initializers
        // run, which is why fitImage checks for a null matrix.
        fitImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refitting only on a size change keeps the user's zoom across ordinary remeasures; a real
        // size change resets the zoom to 1.
        if (orig_width != getMeasuredWidth() || orig_height != getMeasuredHeight()) {
            orig_width = getMeasuredWidth();
            orig_height = getMeasuredHeight();
            fitImage();
        }
    }

    /**
     * Scales the image to fit the view, centred, at zoom 1.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        if (matrix == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || orig_width == 0 || orig_height == 0)
            return;
        // Example: a 1080 by 1920 view and a 2000 by 1000 image give fit = min(0.54, 1.92) = 0.54.
        // The image becomes 1080 by 540 and is moved down by 690 to centre it.
        float fit = Math.min(orig_width / d.getIntrinsicWidth(), orig_height / d.getIntrinsicHeight());
        imageWidth = fit * d.getIntrinsicWidth();
        imageHeight = fit * d.getIntrinsicHeight();
        scale = 1f;
        matrix.setScale(fit, fit);
        matrix.postTranslate((orig_width - imageWidth) / 2, (orig_height - imageHeight) / 2);
        setImageMatrix(matrix);
    }

    /**
     * A drag moves the image only along an axis where it is larger than the view.
     */
    float constrainDrag(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Moves the image back so that it covers the view along each axis where it is larger, and
     * stays inside it where it is smaller.
     */
    void fixTranslation() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The scaled size is imageWidth and imageHeight times scale, so scale must match the zoom
        // in matrix. The matrix is changed here but not applied; the caller still has to call
        // setImageMatrix.
        float dx = fixAxis(values[Matrix.MTRANS_X], orig_width, imageWidth * scale);
        float dy = fixAxis(values[Matrix.MTRANS_Y], orig_height, imageHeight * scale);
        if (dx != 0 || dy != 0) matrix.postTranslate(dx, dy);
    }

    private static float fixAxis(float trans, float viewSize, float contentSize) {
        // Example with a 1080 view: 2160 content gets the range -1080 to 0, so a translation of
        // 100 is moved by -100 and one of -1200 is moved by 120. 540 content gets the range 0 to
        // 540, which keeps it inside the view.
        float min = Math.min(0, viewSize - contentSize), max = Math.max(0, viewSize - contentSize);
        return trans < min ? min - trans : trans > max ? max - trans : 0;
    }
}
