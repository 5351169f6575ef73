/*
 * Runnable that builds and starts a two-step TapTargetSequence on the home screen, first the
 * wallet layout and then the support layout. Both targets share colours, text sizes, radius and
 * the IRANSans font, and continueOnCancel lets the tour go on after a cancel. After start, it
 * marks the home guide as seen in driverSession. Any exception is logged and the rest of the tour
 * setup is skipped.
 */
package app.driver.screens;

import android.graphics.Typeface;
import android.util.Log;

import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTarget;

import com.obnovan.bar.driver.R;

class GuideTourStarter implements Runnable{

    final HomeFragment homeFragment;
    GuideTourStarter(HomeFragment instance) { homeFragment= instance; }

    @Override
    public void run() {
        try {
            // The font is loaded from assets on every run; a missing asset throws and lands in the
            // catch.
            Typeface iranSans = Typeface.createFromAsset(homeFragment.getContext().getAssets(), "fonts/IRANSans(FaNum).ttf");
            TapTargetSequence guide = new TapTargetSequence(homeFragment.getActivity());
            // Only this wallet target calls cancelable(true); the support target leaves that
            // setting untouched.
            TapTarget w = TapTarget.forView(HomeFragment.walletAltLayout, "اعتبار",
                    homeFragment.getResources().getString(R.string.guide_wallet)).outerCircleColor(R.color.colorPrimary).targetCircleColor(R.color.white).titleTextSize(18).titleTextColor(R.color.white).descriptionTextSize(15)
                    .descriptionTextColor(R.color.txt_dark).textTypeface(iranSans).drawShadow(true).cancelable(true)
                    .targetRadius(homeFragment.getResources().getInteger(R.integer.target_radius_medium));
            TapTarget v = TapTarget.forView(homeFragment.supportLayout, "پشتیبانی",
                    homeFragment.getResources().getString(R.string.guide_support)).outerCircleColor(R.color.colorPrimary).targetCircleColor(R.color.white).titleTextSize(18).titleTextColor(R.color.white).descriptionTextSize(15)
                    .descriptionTextColor(R.color.txt_dark).textTypeface(iranSans).drawShadow(true)
                    .targetRadius(homeFragment.getResources().getInteger(R.integer.target_radius_medium));
            // Order of arguments is the order shown: wallet first, then support.
            guide.targets(w,v);
            guide.continueOnCancel(true);
            guide.listener(new EmptyUploadCallback(this));
            guide.start();
            // Reached only if building and starting the sequence did not throw, so a failed tour
            // is not recorded as seen.
            homeFragment.driverSession.setHome(true);
        } catch (Exception e) {
            Log.i("_catch","target view");
        }

    }
}
