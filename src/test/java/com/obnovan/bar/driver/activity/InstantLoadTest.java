/*
 * Tests instant loads from start to finish. push() has the server emit an instant load with a
 * price and a time_out in ms, and status() reads the load's status back. The tests answer each
 * load either from the in-app dialog that MasterNavigation opens or from the notification that
 * MyService raises. Status "2" follows an accept; "0" follows a decline or a countdown that ran
 * out. Dialogs are found by load id among all shown dialogs, because earlier dialogs stay in
 * Robolectric's list.
 */
package com.obnovan.bar.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.service.MyService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/** Instant loads (instant_load_stream): the in-app dialog with its countdown, and the service's notification. */
@RunWith(RobolectricTestRunner.class)
public class InstantLoadTest {
    @Before
    public void backend() throws Exception {
        MyService.pendingNotificationIds.clear(); // a static queue: an earlier test's service may have left ids in it
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    static String push(long timeOut) throws Exception {
        // The returned _id is what the dialog's load id field shows and what status() uses.
        return new JSONObject(Backend.post("admin/instant_loads", "{\"suggested_price\":500000,\"time_out\":" + timeOut + "}"))
                .getJSONObject("load").getString("_id");
    }

    static String status(String id) throws Exception {
        // Posting an _id to admin/loads reads that load back; the status is compared as a string.
        return new JSONObject(Backend.post("admin/loads", "{\"_id\":\"" + id + "\"}")).getJSONObject("load").getString("status");
    }

    /** The instant dialog that shows the load, waited for. */
    static Dialog dialog(String id) {
        Dialog[] found = new Dialog[1];
        // Every dialog is checked each round and the last match is kept. A dialog counts only
        // while it is showing and only if it has a timer, which sets it apart from other dialogs
        // that show a load id.
        Host.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView t = d.findViewById(R.id.tv_notif_load_id);
                if (d.isShowing() && d.findViewById(R.id.tv_timer) != null && t.getText().toString().equals(id)) found[0] = d;
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    /** Presses a button of the notification's expanded view. */
    static void press(Notification n, int button) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // apply() builds real views from the RemoteViews, whose click handlers send the
        // notification's PendingIntents. The 1 s run then lets the receiver act.
        n.bigContentView.apply(RuntimeEnvironment.getApplication(), parent).findViewById(button).performClick();
        Host.run(1000);
    }

    @Test
    public void instantDialogAcceptsAndItsCountdownEndsIt() throws Exception {
        Host.cacheDriver("09121111141");
        Host.startMain();
        Host.await(() -> MasterNavigation.socket.connected(), 10000);
        Host.run(500);
        // A 30 s time_out keeps the countdown running while it is read.
        String id = push(30000);
        Dialog d = dialog(id);
        assertEquals(View.GONE, d.findViewById(R.id.tv_more_destination_tag).getVisibility()); // a load with one destination
        Host.run(1500);
        // After 1.5 s the timer shows whole seconds left, more than 0 and fewer than 30.
        int left = Integer.parseInt(((TextView) d.findViewById(R.id.tv_timer)).getText().toString());
        assertTrue(left > 0 && left < 30);
        d.findViewById(R.id.tv_accept).performClick();
        Host.run(700);
        assertFalse(d.isShowing());
        assertEquals("2", status(id));
        // A 2 s time_out: 3 s later the countdown has closed the dialog and the load counts as
        // declined.
        String late = push(2000);
        Dialog d2 = dialog(late);
        Host.run(3000);
        assertFalse(d2.isShowing());
        assertEquals("0", status(late));
    }

    @Test
    public void notificationActionsReachActionReceiver() throws Exception {
        Host.cacheDriver("09121111142");
        // Only the service runs here; no activity exists until the notification's tap intent is
        // launched.
        Robolectric.setupService(MyService.class);
        Host.await(() -> MyService.socket.connected(), 10000);
        Host.run(500);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        String declined = push(30000);
        // Each await expects exactly one notification, and declining cancels it, bringing the
        // count back to 0.
        Host.await(() -> notifications.size() == 1, 5000);
        press(notifications.getAllNotifications().get(0), R.id.tv_decline);
        assertEquals(0, notifications.size());
        assertEquals("0", status(declined));

        String id = push(30000);
        Host.await(() -> notifications.size() == 1, 5000);
        Notification n = notifications.getAllNotifications().get(0);
        // The last saved intent is the activity the tap would open. It is launched by hand, since
        // nothing taps the notification in a test.
        Intent[] tap = shadowOf(n.contentIntent).getSavedIntents();
        Host.launch(MasterNavigation.class, tap[tap.length - 1]);
        // The tap shows the in-app dialog for the same load, while the accept is still pressed on
        // the notification.
        dialog(id);
        press(n, R.id.tv_accept);
        assertEquals("2", status(id));
    }
}
