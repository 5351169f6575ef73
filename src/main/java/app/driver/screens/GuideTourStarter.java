package app.driver.screens;

import android.graphics.Typeface;
import android.util.Log;

import app.tour.guide.GuideSequence;
import app.tour.guide.GuideTarget;

import com.obnovan.bar.driver.R;

class GuideTourStarter implements Runnable{

    final HomeFragment homeFragment;
    GuideTourStarter(HomeFragment instance) { homeFragment= instance; }

    @Override
    public void run() {
        try {
            Typeface iranSans = Typeface.createFromAsset(homeFragment.n().getAssets(), "fonts/IRANSans(FaNum).ttf");
            GuideSequence guide = new GuideSequence(homeFragment.e());
            // Targets are shown in the order passed to targets(). Only this first one is
            // cancelable, and continueOnCancel(true) makes a cancel move on to the support target
            // instead of ending the tour.
            GuideTarget w = GuideTarget.forView(HomeFragment.walletAltLayout, "اعتبار",
                    homeFragment.z().getString(R.string.guide_wallet)).outerCircleColor(R.color.colorPrimary).targetCircleColor(R.color.white).titleTextSize(18).titleTextColor(R.color.white).descriptionTextSize(15)
                    .descriptionTextColor(R.color.txt_dark).textTypeface(iranSans).drawShadow(true).cancelable(true)
                    .targetRadius(homeFragment.z().getInteger(R.integer.target_radius_medium));
            GuideTarget v = GuideTarget.forView(homeFragment.supportLayout, "پشتیبانی",
                    homeFragment.z().getString(R.string.guide_support)).outerCircleColor(R.color.colorPrimary).targetCircleColor(R.color.white).titleTextSize(18).titleTextColor(R.color.white).descriptionTextSize(15)
                    .descriptionTextColor(R.color.txt_dark).textTypeface(iranSans).drawShadow(true)
                    .targetRadius(homeFragment.z().getInteger(R.integer.target_radius_medium));
            guide.targets(w,v);
            guide.continueOnCancel(true);
            guide.listener(new GuideSequenceClickListener2(this));
            guide.start();
            // Runs only after start() returns. Any exception above leaves the flag unset, and it
            // is only logged.
            homeFragment.driverSession.setGuideShown(true);
        } catch (Exception e) {
            Log.i("_catch","target view");
        }

    }
}
