/*
 * Wraps a drawable and offers static helpers that grow a size by the part of a corner radius lying
 * outside a rounded corner's 45 degree point. The instance methods take shadow size, dimensions,
 * corner radius and padding.
 */
package app.ui.shadow;

import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public class RoundedCornerDrawable
        extends DrawableWrapper {

    /**
     * Starts with no wrapped drawable.
     */
    protected RoundedCornerDrawable() {
        super(null);
    }

    /**
     * Adds (1 - cos 45°) times radius only when addPaddingForCorners is set. For example, value 4
     * and radius 10 give 4 + 0.2929 * 10, about 6.93; otherwise value comes back unchanged.
     */
    public static float cornerOffset(float value, float radius, boolean addPaddingForCorners) {
        float f = value;
        if (addPaddingForCorners) {
            double d1 = value;
            double d2 = 1.0D - cornerCos;
            double d3 = radius;
            Double.isNaN(d3);
            Double.isNaN(d1);
            f = (float) (d1 + d2 * d3);
        }
        return f;
    }

    /**
     * Same as cornerOffset, but value is first scaled by 1.5. For example, value 4 and radius 10
     * give 6 + 2.93, about 8.93.
     */
    public static float cornerOffsetScaled(float value, float radius, boolean addPaddingForCorners) {
        float f = value * 1.5F;
        if (addPaddingForCorners) {
            double d1 = f;
            double d2 = 1.0D - cornerCos;
            double d3 = radius;
            Double.isNaN(d3);
            Double.isNaN(d1);
            f = (float) (d1 + d2 * d3);
        }
        return f;
    }

    /**
     * cos 45°, about 0.7071, shared by both helpers.
     */
    static final double cornerCos = Math.cos(Math.toRadians(45.0D));

    public final void setShadowSize(float size) {
        throw null;
    }

    public void setDimensions(float width, float height) {
        throw null;
    }

    public float getCornerRadius() {
        throw null;
    }

    public void setCornerRadius(float radius) {
        throw null;
    }

    @Override
    public boolean getPadding(Rect padding) {
        throw null;
    }
}
