/*
 * Tests voice messages in support tickets: recording in a panel, playing back before sending,
 * uploading, and playing the sent voice in the ticket list. The setup in open runs for every test.
 * It grants the recording and storage permissions and makes every media source report 3000 ms. It
 * then opens the support screen and waits until ContactUsFragment's pager adapter exists.
 * recordAndUpload is shared by the new-ticket and reply tests. stop turns real view animations off
 * again, since open switches on a static setting.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TicketAdapter;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.io.IOException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Voice in tickets: record, upload, send with the ticket or a reply, play back. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    @Before
    public void open() throws Exception {
        ShadowView.setUseRealViewAnimations(true); // an endless blink never ends Robolectric's own frame loop
        Backend.start();
        Host.cacheDriver("09121111141");
        Host.startMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MediaInfo(3000, 0) gives every source a 3000 ms duration and no preparation delay, which
        // is why each seek bar below has a maximum of 3000.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Host.current.findViewById(R.id.rel_support).performClick();
        Host.await(() -> Host.content() instanceof ContactUsFragment && ContactUsFragment.pagerAdapter != null, 10000);
    }

    @After
    public void stop() throws Exception {
        // The setting is static, so leaving it on would carry into later tests.
        ShadowView.setUseRealViewAnimations(false);
        Backend.stop();
    }

    /** Records in the panel, plays the recording back and uploads it. */
    static void recordAndUpload(View panel) {
        Chronometer time = panel.findViewById(R.id.chm_record_time);
        View record = panel.findViewById(R.id.rel_start_to_record);
        // The clock runs forward first, and start is taken just before the click. A base at or
        // after start then shows the chronometer was reset by the click.
        Host.run(1000);
        long start = SystemClock.elapsedRealtime();
        record.performClick();
        assertTrue(time.getBase() >= start); // counts from the start of the recording
        assertNotNull(record.getAnimation()); // it blinks
        // The recording lasts 1.1 seconds of the scheduler's time before it is stopped.
        Host.run(1100);
        panel.findViewById(R.id.rel_stop).performClick();
        panel.findViewById(R.id.rel_play_before_send).performClick();
        Host.run(300);
        SeekBar bar = panel.findViewById(R.id.seek_bar_play_before_send);
        assertEquals(3000, bar.getMax());
        // After 300 ms of playback the bar has moved off zero.
        assertTrue(bar.getProgress() > 0);
        panel.findViewById(R.id.rel_upload).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null, 10000);
        assertEquals("صدا ارسال شد", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // After an upload the send button is INVISIBLE, while a panel that never recorded leaves
        // it GONE.
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.rel_send).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rel_play).getVisibility());
    }

    @Test
    public void recordedVoiceGoesWithTheNewTicketAndPlaysBack() throws Exception {
        Host.current.findViewById(R.id.btn_create_ticket).performClick();
        Host.run(700);
        recordAndUpload(Host.current.findViewById(R.id.rel_record_voice));
        ((EditText) Host.current.findViewById(R.id.et_ticket_title)).setText("صدا");
        ((EditText) Host.current.findViewById(R.id.et_ticket_content)).setText("پیام صوتی");
        Host.current.findViewById(R.id.btn_send_ticket).performClick();
        Host.await(() -> !StaticDataLoader.tickets.isEmpty(), 10000);
        // The new ticket carries the voice value that ContactUsFragment.selectedType holds once
        // the upload is done.
        assertEquals(ContactUsFragment.selectedType, StaticDataLoader.tickets.get(0).getVoice());
        Host.run(300);
        View row = ((RecyclerView) Host.current.findViewById(R.id.rv_ticket)).getChildAt(0);
        // A row whose ticket has a voice shows the play panel.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rel_play_voice_ticket).getVisibility());
        row.findViewById(R.id.rel_play_ticket).performClick();
        Host.run(500);
        SeekBar bar = row.findViewById(R.id.seek_bar_play);
        assertEquals(3000, bar.getMax());
        assertTrue(bar.getProgress() > 0);
    }

    @Test
    public void panelButtonsTappedBeforeARecordingChangeNothing() throws Exception {
        Host.current.findViewById(R.id.btn_create_ticket).performClick();
        Host.run(700);
        View panel = Host.current.findViewById(R.id.rel_record_voice);
        // An empty data source throws IOException, so playing before any recording fails to load.
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("no recording"));
        panel.findViewById(R.id.rel_pause_resume_before_send).performClick();
        panel.findViewById(R.id.rel_delete).performClick();
        panel.findViewById(R.id.rel_play_before_send).performClick();
        // The pause/resume icon still shows play after the three taps.
        assertEquals(R.drawable.ic_play_circle_filled_black_24dp,
                shadowOf(((ImageView) panel.findViewById(R.id.iv_pause_resume_before_send)).getDrawable()).getCreatedFromResId());
        panel.findViewById(R.id.rel_stop).performClick();
        // Stop with nothing recorded leaves the send button GONE.
        assertEquals(View.GONE, panel.findViewById(R.id.rel_send).getVisibility());
    }

    @Test
    public void recordedVoiceGoesWithTheReplyAndPlaysInTheAnswers() throws Exception {
        // The ticket is made over the socket rather than through the form, so the voice only goes
        // with the reply.
        MasterNavigation.socket.emit("insert_new_ticket", new JSONObject().put("title", "بار").put("content", "متن"));
        Host.await(() -> !StaticDataLoader.tickets.isEmpty(), 10000);
        Backend.post("admin/ticket_answers", "{\"ticket_id\":\"" + StaticDataLoader.tickets.get(0).getId() + "\",\"answer\":\"صدا بفرستید\"}");
        // Status code 1 marks the ticket as answered after the admin answer.
        Host.await(() -> StaticDataLoader.tickets.get(0).getStatusCode() == 1, 10000);
        Host.run(300);
        View row = ((RecyclerView) Host.current.findViewById(R.id.rv_ticket)).getChildAt(0);
        recordAndUpload(row.findViewById(R.id.rel_record_voice_reply));
        ((EditText) row.findViewById(R.id.et_ticket_answer)).setText("این صدا");
        row.findViewById(R.id.tv_send_answer).performClick();
        // Two answers means the admin's answer and then the driver's reply.
        Host.await(() -> StaticDataLoader.ticketAnswers.size() == 2, 10000);
        // The reply carries the path kept in TicketAdapter.recordedVoicePath.
        assertEquals(TicketAdapter.recordedVoicePath, StaticDataLoader.ticketAnswers.get(1).getVoice());
        Host.run(300);
        SupportTest.openTicket();
        // Row 1 is the driver's reply, shown in its user play panel.
        View answer = ((RecyclerView) Host.current.findViewById(R.id.rv_ticket_answers)).getChildAt(1).findViewById(R.id.rel_play_user);
        assertEquals(View.VISIBLE, answer.getVisibility());
        answer.findViewById(R.id.rel_play_ticket).performClick();
        Host.run(500);
        assertEquals(3000, ((SeekBar) answer.findViewById(R.id.seek_bar_play)).getMax());
    }
}
