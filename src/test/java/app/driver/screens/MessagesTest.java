/*
 * Robolectric tests of the messages screen: each test caches its own driver, starts main, posts a
 * message through admin/messages and follows how the app reacts, through the reminder flag in
 * AppPreferences, the list, the intents its links start and a system notification. Real view
 * animations are turned on before each test and back off after, together with the backend start
 * and stop. The first test follows one message from the reminder being set, to opened and
 * highlighted, to seen after a refresh, and then checks that asking the server for required
 * actions does not bring the reminder back.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.activity.SplashActivity;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.DeviceInfoProvider;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/** The messages screen: list, seen, reminder cleared, live messages, links. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Before
    public void backend() throws Exception {
        ShadowView.setUseRealViewAnimations(true); // an endless blink never ends Robolectric's own frame loop
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        ShadowView.setUseRealViewAnimations(false);
        Backend.stop();
    }

    @Test
    public void messageShowsItsLinkIsSeenOnRefreshAndClearsTheReminder() throws Exception {
        Host.cacheDriver("09121111121");
        Host.startMain();
        Backend.post("admin/messages", "{\"mobile\":\"09121111121\",\"title\":\"t\",\"content\":\"سلام راننده\","
                + "\"links\":[{\"action\":\"بار\",\"url\":\"https://driver.link/load/77\"},{\"action\":\"باشگاه\",\"url\":\"https://example.org/club?t=x\"},"
                + "{\"action\":\"نظر\",\"url\":\"https://example.org/poll?t=\"}]}");
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // The reminder flag is set when the message arrives, before the messages screen is opened.
        Host.await(prefs::isMessageReminder, 10000);
        Host.current.findViewById(R.id.rel_message).performClick();
        Host.await(() -> Host.texts().contains("سلام راننده"), 10000);
        View link = Host.current.findViewById(R.id.btn1);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // getNextStartedActivity takes the started intent off the queue, so each link click below
        // is read exactly once.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://driver.link/load/77", opened.getDataString());
        // A driver.link URL resolves to the app's own SplashActivity, so that link opens the app
        // rather than a browser.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        Host.current.findViewById(R.id.btn2).performClick(); // a "t=" link gets the device's information
        String club = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        // Whatever follows "t=" is replaced, so "club?t=x" is opened as "club?t=" followed by the
        // device information.
        assertEquals("https://example.org/club?t=" + DeviceInfoProvider.getDeviceInfo(Host.current), club);
        Host.current.findViewById(R.id.btn3).performClick(); // "t=" with nothing after it
        assertEquals("https://example.org/poll?t=" + DeviceInfoProvider.getDeviceInfo(Host.current),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Opening the screen clears the reminder, while the new message stays highlighted until a
        // refresh marks it seen.
        assertFalse(prefs.isMessageReminder());
        assertTrue(StaticDataLoader.notifications.get(0).isHighlighted());
        // The refresh listener is called directly, as a pull would call it.
        new MessageRefreshListener((MessagesFragment) Host.content()).onRefresh();
        Host.await(() -> Host.texts().contains("به روز رسانی انجام شد."), 10000);
        assertFalse(StaticDataLoader.notifications.get(0).isHighlighted());
        // With every message seen, asking for required actions leaves the reminder off and the
        // required ids empty.
        MasterNavigation.socket.emit("get_my_action_required", "{}");
        Host.run(1500);
        assertFalse(prefs.isMessageReminder());
        assertTrue(MessagesFragment.actionRequiredIds.isEmpty());
    }

    @Test
    public void emptyListShowsItsTextAndALiveMessageIsNotifiedWhileOpen() throws Exception {
        Host.cacheDriver("09121111122");
        Host.startMain();
        Host.current.findViewById(R.id.rel_message).performClick();
        // A driver with no messages sees the empty text once the screen is the content.
        Host.await(() -> Host.content() instanceof MessagesFragment && MessagesFragment.emptyText.getVisibility() == View.VISIBLE, 10000);
        Backend.post("admin/messages", "{\"mobile\":\"09121111122\",\"title\":\"اطلاعیه\",\"content\":\"بار جدید\"}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A message arriving while the screen is open is posted as a system notification with the
        // message's title and content.
        Host.await(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 10000);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("اطلاعیه", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("بار جدید", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
