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
     * Only targetRadius and cancelable vary per call; every other style value is fixed here.
     */
    public void showThemedDialog(View view, String title, String description, int targetRadius, boolean cancelable) {

        // The font is read from assets on every call, so the path must match the asset file name
        // exactly, parentheses included.
        Typeface iranSans = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum).ttf");

        c.d.a.d_2 tempTarget = c.d.a.d_2.a(view, title, description);

        tempTarget.c(R.color.colorPrimary);
        tempTarget.d(R.color.white);

        tempTarget.g(18);
        tempTarget.f(R.color.white);

        tempTarget.b(15);
        tempTarget.a(R.color.txt_dark);

        tempTarget.a(iranSans);

        tempTarget.b(true);
        tempTarget.a(true);
        tempTarget.c(cancelable);

        tempTarget.e(targetRadius);

        c.d.a.t.a(activity, tempTarget, new CallbackAdapter(this));
    }
}
