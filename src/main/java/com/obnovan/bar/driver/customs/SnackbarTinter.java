package com.obnovan.bar.driver.customs;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Static helpers that recolour a Snackbar's root view. Each returns the same Snackbar so calls can
 * be chained.
 */
public class SnackbarTinter {

    /**
     * Sets a red background.
     *
     * @param snackbar the Snackbar to tint
     */
    public static Snackbar tintDefault(Snackbar snackbar) {
        // The color is a packed ARGB int passed straight to setBackgroundColor.
        return applyBackgroundColor(snackbar, -1223323);
    }

    /**
     * Sets a blue background.
     *
     * @param snackbar the Snackbar to tint
     */
    public static Snackbar tintSecondary(Snackbar snackbar) {
        return applyBackgroundColor(snackbar, -10642196);
    }

    /**
     * Sets a green background.
     *
     * @param snackbar the Snackbar to tint
     */
    public static Snackbar tintTertiary(Snackbar snackbar) {
        return applyBackgroundColor(snackbar, -12005459);
    }

    /**
     * Applies a custom color to the entire Snackbar background.
     *
     * @param snackbar the Snackbar to apply the color to
     * @param bgColor the background color to apply
     */
    private static Snackbar applyBackgroundColor(Snackbar snackbar, int bgColor) {
        View snackbarView = getSnackbarView(snackbar);
        // A null Snackbar gives a null view, so it is returned unchanged instead of throwing.
        if (snackbarView != null) {
            snackbarView.setBackgroundColor(bgColor);
        }
        return snackbar;
    }

    /**
     * Get the inner view from Snackbar.
     *
     * @param snackbar Snackbar for which to get the inner view representation
     * @return the inner view of the Snackbar, or null if there is no Snackbar
     */
    private static View getSnackbarView(Snackbar snackbar) {
        View snackbarView = null;
        if (snackbar != null) {
            snackbarView = snackbar.getView();
        }
        return snackbarView;
    }
}
