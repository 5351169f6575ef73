/*
 * Drives the points list, the club page, the prizes and recommend flow and the SMS sender service
 * under Robolectric. Each test sets up state by posting to the backend's admin routes, caches a
 * driver and starts the main screen through Host. It then clicks views and waits with Host.await
 * until the screen shows the change. Results are checked on screen and read back from the backend,
 * as referrals does for a driver's stored referral numbers. The nested Contacts provider is the
 * address book the recommend screen reads once next has granted the permission.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.service.SmsSender;

import com.android.internal.telephony.ISms;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

/** Points and the club page, prizes, recommending the app to contacts, and the SMS service. */
@RunWith(RobolectricTestRunner.class)
public class PointsAndRecommendTest {
    /** The phone's address book: display name, number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort order and returns the same four rows on
         * every call. Ali has contact_id 1 with two numbers, which is why the recommend list
         * counts three contacts.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"contact_id", "display_name", "data1", "photo_thumb_uri"});
            // The spaces in this number are absent on screen: a later test expects row 0 to read
            // 09125550001.
            c.addRow(new Object[]{"1", "Ali", "0912 555 0001", null});
            c.addRow(new Object[]{"1", "Ali", "0935 555 0001", null});
            c.addRow(new Object[]{"2", "Amir", "09125550002", null});
            c.addRow(new Object[]{"3", "Reza", "09125550003", null});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Every test runs against a backend started here and stopped in stop, so the two must stay
     * paired.
     */
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    /**
     * Reads the whole response body as one string. The "\A" delimiter matches only at the start of
     * input, so next() returns everything. On an empty body next() throws NoSuchElementException,
     * and try-with-resources closes the stream either way.
     */
    static String get(String url) throws Exception {
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /**
     * Takes the next activity intent the application started off Robolectric's queue, so
     * consecutive calls see successive starts. It returns null when nothing was started.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void deliveryPointsAreListedAndTheClubPageKnowsTheDriver() throws Exception {
        Host.cacheDriver("09121000011");
        // Status 3 and this driver as selected_driver make the load one the driver can deliver,
        // which earns the points checked below.
        String load = new JSONObject(Backend.post("admin/loads", "{\"selected_driver\":\"09121000011\",\"status\":3}"))
                .getJSONObject("load").getString("_id");
        Host.startMain();
        Host.current.findViewById(R.id.rel_point).performClick();
        Host.await(() -> PointsFragment.emptyText.getVisibility() == View.VISIBLE, 10000);

        MasterNavigation.socket.emit("driver_deliver_load", new JSONObject().put("load_id", load)); // earns 10 points
        // The list was empty when the screen opened, and it only picks up the new points after
        // this refresh.
        WalletTest.refresh(PointsFragment.refreshLayout);
        Host.await(() -> PointsFragment.pointList.getChildCount() == 1, 10000);
        View row = PointsFragment.pointList.getChildAt(0);
        assertEquals("+ 10", WalletTest.text(row, R.id.tv_point));
        assertTrue(WalletTest.text(row, R.id.tv_description).startsWith("بابت تحویل بار "));

        Host.current.findViewById(R.id.btn_point).performClick();
        // The club button starts an activity whose data is a URL. Fetching that page shows it was
        // built for this driver's 10 points.
        assertTrue(get(started().getDataString()).contains("امتیاز شما: 10"));
    }

    /** Presses next on the prizes page, on a phone that has given the contacts permission or not. */
    static RecommendFragment next(boolean granted) {
        // The permission and the provider are only set up when granted is true. The provider is
        // registered under ContactsContract.AUTHORITY so that contact queries reach Contacts.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        }
        Host.current.findViewById(R.id.rel_next).performClick();
        Host.run(500);
        // Returns null when the click did not lead to RecommendFragment, which is the case without
        // the contacts permission.
        return Host.content() instanceof RecommendFragment ? (RecommendFragment) Host.content() : null;
    }

    static String referrals(String mobile) throws Exception {
        // The mobile is spliced into the JSON text unescaped. The referrals array comes back in
        // its string form so callers can compare it with "[]".
        return new JSONObject(Backend.post("admin/drivers", "{\"mobile\":\"" + mobile + "\"}")).getString("referrals");
    }

    @Test
    public void prizesLeadToContactsOnlyWithPermissionAndCancelGoesHome() throws Exception {
        Host.cacheDriver("09121000012");
        Host.startMain();
        Host.current.findViewById(R.id.rel_recommend).performClick();
        Host.run(300);
        assertTrue(Host.texts().contains("جوایز باشگاه | با امتیاز خود جایزه بگیرید"));
        Host.current.findViewById(R.id.rel_more_detail).performClick();
        assertTrue(get(started().getDataString()).contains("با امتیاز خود جایزه بگیرید"));

        // This call must come before next(true): the grant persists for the rest of the test, so
        // the no-permission case can only be checked first.
        assertEquals(null, next(false));
        RecommendFragment f = next(true);
        assertEquals(3, f.contactAdapter.getItemCount()); // Ali's second number is left out
        f.contactList.getChildAt(2).performClick();
        f.sendStepLayout.performClick();
        // Cancel returns home with no referrals stored, as the empty array below confirms.
        f.cancelSmsView.performClick();
        Host.await(() -> Host.content() instanceof HomeFragment, 5000);
        assertEquals("[]", referrals("09121000012"));
    }

    @Test
    public void pickedContactsAreSearchedCountedAndSentAsReferrals() throws Exception {
        Host.cacheDriver("09121000013");
        Host.startMain();
        Host.current.findViewById(R.id.rel_recommend).performClick();
        Host.run(300);
        RecommendFragment f = next(true);
        // Sending with nothing picked only shows the dialog; the first panel stays visible.
        f.sendStepLayout.performClick();
        assertEquals("شماره ای انتخاب نکرده اید!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        assertEquals(View.VISIBLE, f.firstPanel.getVisibility());

        // The search leaves two of the three contacts. Row 0 shows Ali's first number with its
        // spaces removed.
        f.contactSearch.setQuery("a", false);
        Host.run(300);
        assertEquals(2, f.contactList.getChildCount());
        assertEquals("09125550001", WalletTest.text(f.contactList.getChildAt(0), R.id.tv_contact_phone));
        f.contactList.getChildAt(0).performClick();
        f.contactList.getChildAt(1).performClick();
        f.sendStepLayout.performClick();
        // Both picks are counted in the confirmation text before anything is sent.
        assertEquals("شما 2 نفر را معرفی کردید", f.messageText.getText().toString());
        f.sendSmsView.performClick();
        Host.await(() -> Host.content() instanceof HomeFragment, 5000);
        // The referrals are stored in the order the rows were picked.
        assertEquals("[\"09125550001\",\"09125550002\"]", referrals("09121000013"));
    }

    /**
     * The ISms proxy answers 1 for every int method, false for every boolean method, a new Binder
     * for asBinder and null otherwise. That is enough for SmsManager to find a subscription and
     * let the shadow record what was sent.
     */
    @Test
    public void smsSenderIsDeclaredAndSendsLongTextsInParts() throws Exception {
        // the phone's SMS service, which SmsManager asks for its subscription
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
                new Class<?>[]{ISms.class}, (proxy, m, a) -> m.getReturnType() == int.class ? 1 : m.getReturnType() == boolean.class ? false
                        : m.getName().equals("asBinder") ? new android.os.Binder() : null));
        // Looks the service up through the package manager, so it fails unless the manifest
        // declares SmsSender.
        assertEquals(SmsSender.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), SmsSender.class), 0).name);
        // A short message goes out as a single text to the phone passed in extra.phone.
        Robolectric.buildIntentService(SmsSender.class, new Intent().putExtra("extra.phone", "09125550002").putExtra("extra.msg", "سلام"))
                .create().handleIntent();
        assertEquals("09125550002", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        // A new char[200] is all '\0', so the replace yields 200 'x' characters. That is more than
        // one SMS holds, so the service sends it in two parts.
        String text = new String(new char[200]).replace('\0', 'x');
        Robolectric.buildIntentService(SmsSender.class, new Intent().putExtra("extra.phone", "09125550003").putExtra("extra.msg", text))
                .create().handleIntent();
        assertEquals(2, shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts().size());
    }
}
