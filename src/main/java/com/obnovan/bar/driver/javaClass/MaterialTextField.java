/*
 * Floating-label input that wraps a single EditText child declared in XML. After inflation it
 * moves that EditText into mtf_layout, turns its hint into a label, and squashes the card and icon
 * so only the label shows. A tap toggles between this collapsed state and an expanded one.
 * expand() fades in the EditText and icon and lifts the label by its top margin. collapse()
 * reverses this, hides the keyboard, and hands card height and EditText visibility to
 * CardHeightAnimator and MaterialTextFieldTransitionListener, which read this class's protected
 * fields. The expanded flag stops either method from running twice in a row.
 */
package com.obnovan.bar.driver.javaClass;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.driver.Styleables;

import com.obnovan.bar.driver.R;

public class MaterialTextField extends FrameLayout {
    /**
     * -1 marks "unset" for the int fields below, and readAttributes replaces the defaults it
     * covers. As a color, -1 equals opaque white, so a white textColor or backgroundColor is
     * treated as unset.
     */
    protected int animDuration = -1;
    protected int backgroundColor = -1;
    /**
     * Set at the end of expand() and collapse(). The transition listener reads it while the
     * animations run.
     */
    protected boolean expanded = false;
    protected boolean focusOnStart = false;
    /**
     * Recomputed in onFinishInflate as cardHeightInitial divided by the final card height.
     * collapse() scales the card back to this value.
     */
    protected float cardScale = 0.2F;
    protected int iconRes = -1;
    protected int labelTopMargin = -1;
    protected int cardHeightInitial = -1;
    /**
     * Whenever attributes are read, readAttributes replaces this with its own default of false.
     */
    protected boolean showKeyboard = true;
    protected int textColor = -1;
    protected EditText editText;
    protected InputMethodManager inputMethodManager;
    protected ImageView image;
    protected TextView label;
    protected View card;
    protected ViewGroup editTextLayout;

    /**
     * Built without XML attributes, so every field keeps its declared default.
     */
    public MaterialTextField(Context context) {
        super(context);
        initInputMethodManager();
    }

    public MaterialTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initInputMethodManager();
    }

    public MaterialTextField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initInputMethodManager();
    }

    /**
     * Called from onFinishInflate after label and image exist. When the attributes are unset, the
     * layout's own text color and icon are kept.
     */
    protected void applyStyle() {
        if (this.textColor!= -1) {
            this.label.setTextColor(this.textColor);
        }
        if (this.iconRes != -1)
            this.image.setImageDrawable(ContextCompat.getDrawable(getContext(), this.iconRes));
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        try {
            // Attributes are read by index into Styleables.MaterialTextField, so the indexes must
            // match that array's order. Any exception is printed and leaves the fields at their
            // earlier values.
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.MaterialTextField);

            this.animDuration = a.getInteger(0, 400);
            this.showKeyboard = a.getBoolean(6, false);
            this.textColor = a.getColor(5, -1);
            this.iconRes = a.getResourceId(4, -1);
            // Falls back to the mtf_cardHeight_initial dimension, in pixels.
            this.cardHeightInitial = a.getDimensionPixelOffset(2, context.getResources().getDimensionPixelOffset(R.dimen.mtf_cardHeight_initial));
            this.focusOnStart = a.getBoolean(3, false);
            this.backgroundColor = a.getColor(1, -1);


            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts all four animations with the same duration. The card returns to full height through
     * scaleY 1, around the pivot set in onFinishInflate.
     */
    public void expand() {
        if (!this.expanded) {
            androidx.core.view.ViewPropertyAnimatorCompat editAnim = androidx.core.view.ViewCompat.animate(this.editText);
            editAnim.alpha(1.0F);
            editAnim.setDuration(this.animDuration);

            androidx.core.view.ViewPropertyAnimatorCompat cardAnim = androidx.core.view.ViewCompat.animate(this.card);
            cardAnim.scaleY(1.0F);
            cardAnim.setDuration(this.animDuration);

            androidx.core.view.ViewPropertyAnimatorCompat labelAnim = androidx.core.view.ViewCompat.animate(this.label);
            labelAnim.alpha(0.5F);
            labelAnim.scaleX(1.0F);
            labelAnim.scaleY(1.0F);
            labelAnim.translationY(-this.labelTopMargin);
            labelAnim.setDuration(this.animDuration);

            androidx.core.view.ViewPropertyAnimatorCompat imageAnim = androidx.core.view.ViewCompat.animate(this.image);
            imageAnim.alpha(1.0F);
            imageAnim.scaleX(1.0F);
            imageAnim.scaleY(1.0F);
            imageAnim.setDuration(this.animDuration);

            if (this.editText != null)
                this.editText.requestFocus();

            if (this.showKeyboard) {
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The keyboard is only requested when
                // showKeyboard is set.
                this.inputMethodManager.showSoftInput(this.editText, 1);
            }
            this.expanded = true;
        }
    }

    /**
     * Only the first child is checked. If it is not an EditText, this returns null and
     * onFinishInflate builds nothing.
     */
    protected EditText findEditText() {
        if ((getChildCount() > 0) && ((getChildAt(0) instanceof EditText))) {
            return (EditText) getChildAt(0);
        }
        return null;
    }

    protected void initInputMethodManager() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = ((InputMethodManager) getContext().getSystemService("input_method"));
    }

    public void collapse() {
        if (this.expanded) {
            Resources r = getContext().getResources();
            int cardHeightFinal = r.getDimensionPixelOffset(R.dimen.mtf_cardHeight_final);

            androidx.core.view.ViewPropertyAnimatorCompat labelAnim = androidx.core.view.ViewCompat.animate(this.label);
            labelAnim.alpha(1.0F);
            labelAnim.scaleX(1.0F);
            labelAnim.scaleY(1.0F);
            labelAnim.translationY(0.0F);
            labelAnim.setDuration(this.animDuration);

            androidx.core.view.ViewPropertyAnimatorCompat imageAnim = androidx.core.view.ViewCompat.animate(this.image);
            imageAnim.alpha(0.0F);
            imageAnim.scaleX(0.4F);
            imageAnim.scaleY(0.4F);
            imageAnim.setDuration(this.animDuration);

            androidx.core.view.ViewPropertyAnimatorCompat editAnim = androidx.core.view.ViewCompat.animate(this.editText);
            editAnim.alpha(1.0F);
            // If expand() finished, the EditText is already at alpha 1. CardHeightAnimator then
            // sees a ratio of 1 on every frame and sets the card's layout height to
            // cardHeightFinal.
            editAnim.setUpdateListener(new CardHeightAnimator((MaterialTextField) this, cardHeightFinal));
            editAnim.setDuration(this.animDuration);
            editAnim.setListener(new MaterialTextFieldTransitionListener((MaterialTextField) this));

            androidx.core.view.ViewPropertyAnimatorCompat cardAnim = androidx.core.view.ViewCompat.animate(this.card);
            cardAnim.scaleY(this.cardScale);
            cardAnim.setDuration(this.animDuration);


            // The keyboard is hidden and focus cleared only when the EditText holds focus.
            if (this.editText.hasFocus()) {
                this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
                this.editText.clearFocus();
            }

            // Cleared before the animations begin on a later frame, so the transition listener
            // sees the collapsed state and hides the EditText when its animation ends.
            this.expanded = false;
        }
    }

    public void toggle() {
        if (this.expanded) {
            collapse();
        } else
            expand();
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public View getCard() {
        return this.card;
    }

    public EditText getEditText() {
        return this.editText;
    }

    public ViewGroup getEditTextLayout() {
        return this.editTextLayout;
    }

    public ImageView getImage() {
        return this.image;
    }

    public TextView getLabel() {
        return this.label;
    }

    /**
     * Runs once the XML children exist. The EditText is reparented: removeView must come before
     * addView, because a view can have only one parent.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.editText = findEditText();

        if (this.editText == null) {
            return;
        }

        View v = LayoutInflater.from(getContext()).inflate(R.layout.mtf_layout, (ViewGroup) this, false);
        addView(v);

        this.editTextLayout = ((ViewGroup) findViewById(R.id.mtf_editTextLayout));
        removeView(this.editText);
        this.editTextLayout.addView(this.editText);

        this.label = ((TextView) findViewById(R.id.mtf_label));

        androidx.core.view.ViewCompat.setPivotX(this.label, 0.0F);
        androidx.core.view.ViewCompat.setPivotY(this.label, 0.0F);

        // The hint moves to the label so the text is not shown twice.
        if (this.editText.getHint() != null) {
            this.label.setText(this.editText.getHint());
            this.editText.setHint("");
        }

        this.card = findViewById(R.id.mtf_card);
        if (this.backgroundColor != -1)
            this.card.setBackgroundColor(this.backgroundColor);


        int cardFinalHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.mtf_cardHeight_final);

        // Example: an initial height of 40 px and a final height of 200 px give a scale of 0.2.
        // With the pivot at y = final height, the card shrinks toward that line.
        this.cardScale = ((float) (this.cardHeightInitial * 1.0D / cardFinalHeight));
        androidx.core.view.ViewCompat.setScaleY(this.card, this.cardScale);
        androidx.core.view.ViewCompat.setPivotY(this.card, cardFinalHeight);

        this.image = ((ImageView) findViewById(R.id.mtf_image));

        // Sets up the collapsed look: the icon is hidden at 40% size and the EditText is
        // transparent.
        androidx.core.view.ViewCompat.setAlpha(this.image, 0.0F);
        androidx.core.view.ViewCompat.setScaleX(this.image, 0.4F);
        androidx.core.view.ViewCompat.setScaleY(this.image, 0.4F);
        androidx.core.view.ViewCompat.setAlpha(this.editText, 0.0F);

        this.editText.setBackgroundColor(0);

        // The label must use FrameLayout.LayoutParams in mtf_layout. Its top margin is how far
        // expand() lifts it.
        this.labelTopMargin = ((FrameLayout.LayoutParams) FrameLayout.LayoutParams.class.cast(this.label.getLayoutParams())).topMargin;

        applyStyle();

        // Replaces any click listener set earlier. On a fresh field, setHasFocus(false) does
        // nothing, because expanded starts false.
        setOnClickListener(new ToggleFocusClickListener((MaterialTextField) this));
        setHasFocus(this.focusOnStart);
    }

    /**
     * Only stores the color. The card is painted with it in onFinishInflate, so later calls leave
     * a built card as it is, and the FrameLayout's own background is not touched.
     */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * Also overwrites focusOnStart.
     */
    public void setHasFocus(boolean hasFocus) {
        this.focusOnStart = hasFocus;

        if (hasFocus) {
            expand();
            // Runs 300 ms after expand() starts. It takes touch focus and shows the keyboard
            // without checking showKeyboard, unlike expand().
            this.editText.postDelayed(new FocusEditTextRunnable((MaterialTextField) this), 300L);
        } else
            collapse();
    }
}
