/*
 * Takes a decoded bitmap and the file it came from, and builds one matrix that first scales and
 * then rotates. The bitmap is drawn through that matrix once.
 */
package com.obnovan.bar.driver.javaClass;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

/**
 * Shrinks a picked photo so that its longer side is at most 1440 px, and turns it upright as
 * the EXIF orientation of its file says.
 */
public class ImageResizer {

    private static final int MAX_SIDE = 1440;

    public Bitmap resize(String filePath, Bitmap bitmap) {
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        // The image is never enlarged. A 4000 by 3000 photo gets 1440/4000 = 0.36 and becomes 1440
        // by 1080, while an 800 by 600 photo keeps a ratio of 1.
        float ratio = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(ratio, ratio);
        try {
            switch (new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: matrix.postRotate(90); break;
                case ExifInterface.ORIENTATION_ROTATE_180: matrix.postRotate(180); break;
                case ExifInterface.ORIENTATION_ROTATE_270: matrix.postRotate(270); break;
            }
        } catch (IOException e) {
            Log.i("_resize", "no exif: " + e);
        }
        // With no scaling and no rotation, the same bitmap object is returned rather than a new
        // one.
        if (matrix.isIdentity()) return bitmap;
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
