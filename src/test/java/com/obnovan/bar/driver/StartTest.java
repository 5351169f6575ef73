/*
 * Launches SplashActivity as the launcher or a link would and checks where each start path ends. A
 * first run leads to InstallActivity and leaves one default filter in the database. A cached
 * driver reaches home, a link without an id goes home, and a link with a load's id opens that
 * load. The backend is started before and stopped after each test.
 */
package com.obnovan.bar.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.RequestFilter;
import app.driver.screens.HomeFragment;
import app.driver.screens.LoadDetailFragment2;

import com.obnovan.bar.driver.activity.InstallActivity;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.activity.SplashActivity;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start paths, through SplashActivity as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    @Test
    public void firstRunLeadsToTheChooserAndStoresTheDefaultFilter() {
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Stripping " | " and surrounding space from the splash screen's texts must leave only the
        // version label.
        assertEquals("version 1.49", Host.texts().replace(" | ", "").trim());
        Host.await(() -> Host.current instanceof InstallActivity, 5000);
        // Read with null arguments, the table holds exactly one filter: announcements and
        // receive-all on, around-here off.
        List<RequestFilter> filters = new DriverDbHelper(RuntimeEnvironment.getApplication()).queryLoadAnnouncements(null, null);
        assertEquals(1, filters.size());
        assertEquals(1, filters.get(0).getAnnouncement());
        assertEquals(1, filters.get(0).getReceiveAll());
        assertEquals(0, filters.get(0).getAroundHere());
    }

    @Test
    public void cachedDriverLeadsToTheMainScreenWithHome() throws Exception {
        Host.cacheDriver("09121111111");
        Host.startMain();
        assertTrue(Host.content() instanceof HomeFragment);
    }

    @Test
    public void deepLinkOpensTheLinkedLoad() throws Exception {
        Host.cacheDriver("09121111112");
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://driver.link/load"))); // no id: home
        Host.await(() -> Host.content() instanceof HomeFragment, 20000);
        String customId = new JSONObject(Backend.post("admin/loads", "{\"owner_id\":\"m1\"}"))
                .getJSONObject("load").getString("Custom_idp");
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://driver.link/load/" + customId)));
        Host.await(() -> Host.content() instanceof LoadDetailFragment2, 20000);
        // The linked load is first in the shared load list.
        assertEquals(customId, StaticDataLoader.loadList.get(0).getCustomId());
        Object shown = StaticDataLoader.loadList;
        MasterNavigation.socket.emit("get_loads_single", new JSONObject().put("Custom_id", customId));
        Thread.sleep(2000); // the linked load comes on the socket's thread, and is taken in on the main thread only
        // The socket reply has arrived by now, but the list is unchanged because the main looper
        // has not yet run.
        assertSame(shown, StaticDataLoader.loadList);
        Host.run(300);
        // Running the main looper replaces the list with a new object, which assertNotSame checks
        // by reference.
        assertNotSame(shown, StaticDataLoader.loadList);
    }
}
