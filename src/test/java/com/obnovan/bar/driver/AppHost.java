/*
 * Runs the app from its launcher, or from the link in host.link, for host.seconds seconds (30 by
 * default). Every 500 ms it polls the current activity and fragment names and the visible texts.
 * Whenever either changes, it prints them with the path of a screenshot. The native graphics mode
 * makes those screenshots render the real views.
 */
package com.obnovan.bar.driver;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.driver.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host (not a test): starts the launcher activity with the backend stand-in
 * running, lets the app go on by itself and prints and saves each screen that it reaches.
 * mvn test -Dtest=AppHost [-Dhost.seconds=30] [-Dhost.link=https://driver.link/load/ID]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        Backend.start();
        String link = System.getProperty("host.link");
        // Without a link a launcher MAIN intent is built; with one, an ACTION_VIEW intent carries
        // the link as its data.
        Intent intent = new Intent(link == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
        if (link == null) intent.addCategory(Intent.CATEGORY_LAUNCHER);
        else intent.setData(Uri.parse(link));
        Host.launch(SplashActivity.class, intent);
        long end = System.currentTimeMillis() + 1000L * Long.getLong("host.seconds", 30);
        String last = "";
        int n = 0;
        for (; System.currentTimeMillis() < end; Host.run(500)) {
            Fragment f = Host.content();
            String screen = Host.current.getClass().getSimpleName() + (f == null ? "" : " / " + f.getClass().getSimpleName());
            String texts = Host.texts();
            // Screen name and texts are compared together, so a text change on the same screen
            // also counts as a new screen.
            if (!(screen + texts).equals(last)) {
                last = screen + texts;
                // Screenshots are named with a two-digit counter and the screen name, so screen 3
                // on an activity A showing fragment B becomes "03-A-B".
                System.out.println("screen " + (++n) + ": " + screen + "\n  texts: " + texts
                        + "\n  png: " + Host.screenshot(String.format("%02d-%s", n, screen.replace(" / ", "-"))));
            }
        }
        Backend.stop();
    }
}
