/*
 * Pairs the MaterialTextField attribute array with index constants, so a TypedArray from
 * obtainStyledAttributes can be read by name instead of by raw position.
 */
package app.driver;

import com.obnovan.bar.driver.R;

/**
 * Attribute arrays read with obtainStyledAttributes. Each index constant is a position in its
 * array; the entries are in ascending attribute id order, as obtainStyledAttributes needs.
 */
public final class Styleables {
    /**
     * For example, getInt(MaterialTextField_mtf_animationDuration, fallback) reads index 0, the
     * entry R.attr.mtf_animationDuration. Adding an attribute means shifting every later index to
     * keep each constant on its entry.
     */
    public static final int MaterialTextField_mtf_animationDuration = 0;
    public static final int MaterialTextField_mtf_backgroundColor = 1;
    public static final int MaterialTextField_mtf_cardCollapsedHeight = 2;
    public static final int MaterialTextField_mtf_hasFocus = 3;
    public static final int MaterialTextField_mtf_image = 4;
    public static final int MaterialTextField_mtf_labelColor = 5;
    public static final int MaterialTextField_mtf_openKeyboardOnFocus = 6;
    public static final int[] MaterialTextField = {
            R.attr.mtf_animationDuration,
            R.attr.mtf_backgroundColor,
            R.attr.mtf_cardCollapsedHeight,
            R.attr.mtf_hasFocus,
            R.attr.mtf_image,
            R.attr.mtf_labelColor,
            R.attr.mtf_openKeyboardOnFocus};
}
