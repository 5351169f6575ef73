/*
 * Image view that clips every draw to a rounded rectangle filling the view, with corner radii of
 * 18, then draws the image through AppCompatImageView.
 */
package com.obnovan.bar.driver.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageViewSmall extends AppCompatImageView {

    private Path path;

    public CustomImageViewSmall(Context context) {
        super(context);
        initPath();
    }

    public CustomImageViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public CustomImageViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    /**
     * Every constructor calls this, so path is never null when onDraw runs.
     */
    private void initPath() {
        path = new Path();
    }

    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // The reused path is cleared each frame because addRoundRect appends, and a resized view
        // would otherwise keep its old outline in the clip.
        path.reset();
        path.addRoundRect(rect, 18, 18, Path.Direction.CW);
        // Must come before super.onDraw so the image is drawn inside the rounded clip.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
