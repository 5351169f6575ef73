/*
 * Shows a TapTargetView highlight over a given view with a fixed style. That style is a
 * primary-colored outer circle, a white target circle, a white 18 sp title and a dark 15 sp
 * description, all in a font loaded from assets. Each call builds a new TapTarget and shows it on
 * the stored activity. It passes a CallbackAdapter that holds this helper.
 */
package com.obnovan.bar.driver.javaClass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.obnovan.bar.driver.R;

public class ThemedDialogHelper {

    private Activity activity;
    private Context context;

    public ThemedDialogHelper(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Only targetRadius and the tint of the target vary per call; every other style value is fixed
     * here.
     */
    public void showThemedDialog(View view, String title, String description, int targetRadius, boolean tintTarget) {

        // The font is loaded from assets on every call, and createFromAsset throws if the asset is
        // absent.
        Typeface iranSans = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum).ttf");

        com.getkeepsafe.taptargetview.TapTarget tempTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, title, description);

        // These setters take color resource ids, which TapTarget resolves itself.
        tempTarget.outerCircleColor(R.color.colorPrimary);
        tempTarget.targetCircleColor(R.color.white);

        tempTarget.titleTextSize(18);
        tempTarget.titleTextColor(R.color.white);

        tempTarget.descriptionTextSize(15);
        tempTarget.descriptionTextColor(R.color.txt_dark);

        tempTarget.textTypeface(iranSans);

        tempTarget.drawShadow(true);
        // Cancelable lets a tap outside the outer circle dismiss the highlight.
        tempTarget.cancelable(true);
        tempTarget.tintTarget(tintTarget);

        // TapTarget reads this radius in dp.
        tempTarget.targetRadius(targetRadius);

        com.getkeepsafe.taptargetview.TapTargetView.showFor(activity, tempTarget, new CallbackAdapter(this));
    }
}
