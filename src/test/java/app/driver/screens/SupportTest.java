/*
 * Robolectric tests that drive the support screen end to end against Backend. Each test starts
 * with a fresh Backend, a driver cached under MOBILE and the main activity switched to
 * ContactUsFragment. The tests then click real views and wait either on the visible texts or on
 * the StaticDataLoader and MasterNavigation statics that the app fills from its socket. The
 * @Before waits until a known question is on screen, so every test can rely on the question and
 * ticket lists being loaded. openTicket is shared with VoiceTest and expands the first ticket row.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The support screen: phone, questions, tickets with answers and replies. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * The driver number that every ticket created in these tests belongs to on Backend.
     */
    static final String MOBILE = "09121111131";

    @Before
    public void open() throws Exception {
        // Backend is started here and stopped after each test, so no test sees tickets left by
        // another one.
        Backend.start();
        Host.cacheDriver(MOBILE);
        Host.startMain();
        Host.current.findViewById(R.id.rel_support).performClick();
        // The wait is for a specific question text and not only the fragment type, so the question
        // list has really arrived from the server before any test reads its rows.
        Host.await(() -> Host.content() instanceof ContactUsFragment && Host.texts().contains("کمیسیون چقدر است؟"), 10000);
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    static View view(int id) {
        return Host.current.findViewById(id);
    }

    @Test
    public void supportPhoneIsDialled() {
        view(R.id.btn_call).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is captured first, but its call option is clicked only once
        // MasterNavigation.appSecret has been loaded.
        Host.await(() -> MasterNavigation.appSecret != null, 5000);
        dialog.findViewById(R.id.tv_call).performClick();
        // The click must start an activity whose data is the support number as a tel: URI, and it
        // must also dismiss the dialog.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:02100000000", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void questionOpensAndCloses() {
        assertFalse(Host.texts().contains("چگونه بار ثبت کنم؟"));
        RecyclerView list = (RecyclerView) view(R.id.rv_question);
        // Row 1 of the question list is the commission question; the first child of its expandable
        // layout is the header that toggles the answer open and shut.
        View header = ((ViewGroup) list.getChildAt(1).findViewById(R.id.exp_layout_question)).getChildAt(0);
        assertFalse(Host.texts().contains("درصد کمیسیون در قوانین آمده است."));
        header.performClick();
        // The 200 ms let the expand or collapse finish before the answer text is checked.
        Host.run(200);
        assertTrue(Host.texts().contains("درصد کمیسیون در قوانین آمده است."));
        header.performClick();
        Host.run(200);
        assertFalse(Host.texts().contains("درصد کمیسیون در قوانین آمده است."));
    }

    @Test
    public void newTicketIsAnsweredAndRepliedTo() throws Exception {
        view(R.id.btn_create_ticket).performClick();
        // The 700 ms let the new-ticket panel open before its fields are looked up.
        Host.run(700);
        ((EditText) view(R.id.et_ticket_title)).setText("کرایه");
        ((Spinner) view(R.id.sp_ticket_category)).setSelection(1);
        ((EditText) view(R.id.et_ticket_content)).setText("کرایه پرداخت نشده");
        Host.run(200);
        view(R.id.btn_send_ticket).performClick();
        // A new ticket shows the pending label, and its category label must match spinner index 1.
        Host.await(() -> Host.texts().contains("در انتظار پاسخ"), 10000);
        assertTrue(Host.texts().contains("فنی"));
        openTicket();
        assertTrue(Host.texts().contains("کرایه پرداخت نشده"));
        // The id is read from StaticDataLoader.tickets, which the app fills from the server, so
        // the admin answer is posted against the ticket that was just created.
        String id = StaticDataLoader.tickets.get(0).getId();
        Backend.post("admin/ticket_answers", "{\"ticket_id\":\"" + id + "\",\"answer\":\"بررسی شد\",\"name\":\"علی\"}");
        // The admin answer changes the ticket's status, so the pending label leaves the list and
        // the row has to be expanded again.
        Host.await(() -> !Host.texts().contains("در انتظار پاسخ"), 10000);
        openTicket();
        assertTrue(Host.texts().contains("علی"));
        assertTrue(Host.texts().contains("بررسی شد"));
        ((EditText) view(R.id.et_ticket_answer)).setText("ممنون");
        view(R.id.tv_send_answer).performClick();
        // The driver's reply puts the ticket back into the pending state.
        Host.await(() -> Host.texts().contains("در انتظار پاسخ"), 10000);
        openTicket();
        assertTrue(Host.texts().contains("ممنون"));
    }

    /**
     * Clicks the header of the first ticket row's expandable layout and runs 300 ms so its content
     * is laid out. The tests call it again after every status change, before reading the row's
     * texts.
     */
    static void openTicket() {
        ((ViewGroup) ((RecyclerView) view(R.id.rv_ticket)).getChildAt(0).findViewById(R.id.exp_layout_ticket)).getChildAt(0).performClick();
        Host.run(300);
    }

    @Test
    public void emptyTitleOrTextShowsItsMessageAndSendsNothing() {
        view(R.id.btn_create_ticket).performClick();
        Host.run(700);
        EditText title = (EditText) view(R.id.et_ticket_title), text = (EditText) view(R.id.et_ticket_content);
        text.setText("متن");
        view(R.id.btn_send_ticket).performClick();
        // With only the text filled, sending sets its error on the title field; with only the
        // title filled, the error goes on the content field.
        assertEquals("عنوان را وارد کنید", String.valueOf(title.getError()));
        title.setText("عنوان");
        text.setText("");
        view(R.id.btn_send_ticket).performClick();
        assertEquals("متن را وارد کنید", String.valueOf(text.getError()));
        // Asking the server for this driver's tickets and waiting 1.5 s shows that neither
        // rejected press reached Backend, because the list stays empty.
        MasterNavigation.socket.emit("get_my_tickets", "{}");
        Host.run(1500);
        assertTrue(StaticDataLoader.tickets.isEmpty());
    }

    @Test
    public void newTicketDialogOfOldDevicesSendsOnlyAFullTicket() {
        // SDK_INT is 19 only around the click, so the create button takes its old-device path and
        // opens a dialog instead of the panel; the finally block restores 35 even if the click
        // throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19); // no circular reveal there
        try {
            view(R.id.btn_create_ticket).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.et_ticket_title), text = dialog.findViewById(R.id.et_ticket_content);
        text.setText("متن");
        // With no title the dialog stays open; with a title and category index 2 it sends the
        // ticket and closes.
        dialog.findViewById(R.id.tv_send_ticket).performClick();
        assertEquals("عنوان را وارد کنید", String.valueOf(title.getError()));
        assertTrue(dialog.isShowing());
        title.setText("بیمه");
        ((Spinner) dialog.findViewById(R.id.sp_ticket_category)).setSelection(2);
        Host.run(200);
        dialog.findViewById(R.id.tv_send_ticket).performClick();
        assertFalse(dialog.isShowing());
        // The ticket reaches StaticDataLoader asynchronously, so the test waits for exactly one
        // before reading its title and category.
        Host.await(() -> StaticDataLoader.tickets.size() == 1, 10000);
        assertEquals("بیمه", StaticDataLoader.tickets.get(0).getTitle());
        assertEquals("بار", StaticDataLoader.tickets.get(0).getCategory());
    }
}
