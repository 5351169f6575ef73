/*
 * Builds the support screen: inflates the contact-us layout, binds its views into fields and sets
 * the title fonts from assets. It then emits get_questions and get_my_tickets on
 * MasterNavigation.socket. The public static fields let other classes reach the most recently
 * inflated lists, adapters, empty text, loading indicator and refresh layout without holding the
 * fragment. Clicks go to small listener classes that each receive this fragment. setupTicketForm
 * wires the ticket category spinner and the cancel and send actions, and it needs onCreateView to
 * have run first so those views are bound.
 */
package app.driver.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.QuestionAdapter;
import app.ui.adapter.TextSpinnerAdapter;
import app.ui.adapter.TicketAdapter;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsFragment extends Fragment {
    /**
     * These static fields are shared by all instances. Each onCreateView call reassigns the view
     * ones (questionList, loadingIndicator, emptyText, refreshLayout, ticketList), so they always
     * point at the newest screen.
     */
    public static String selectedTitle;
    public static String selectedType;
    public static TicketAdapter pagerAdapter;
    public static RecyclerView ticketList;
    public static TextView emptyText;
    public static QuestionAdapter questionAdapter;
    public static RecyclerView questionList;
    public static AVLoadingIndicatorView loadingIndicator;
    public static CoordinatorLayout refreshLayout;

    FrameLayout createTicketFrame;

    ImageView backButton;

    Button createTicketButton;

    RelativeLayout createTicketPanel;

    RelativeLayout sendTicketPanel;

    Button callButton;
    TextView pageTitle;

    TextView commonQuestionsLabel;

    TextView titleText;

    TextView ticketTitleLabel;

    EditText ticketTitleInput;

    EditText ticketContentInput;

    TextView cancelTicketText;

    Button sendTicketButton;

    Spinner categorySpinner;

    RelativeLayout voiceRecordPanel;
    RelativeLayout startRecordButton;
    RelativeLayout recordButton;
    RelativeLayout recordingPanel;
    RelativeLayout stopButton;
    RelativeLayout showRecordingPanel;
    Chronometer recordChronometer;

    RelativeLayout sendRecordButton;

    RelativeLayout playBeforeSendButton;

    RelativeLayout pauseBeforeSendButton;

    RelativeLayout uploadButton;

    RelativeLayout deleteButton;

    SeekBar playBeforeSendSeekBar;

    ImageView pauseBeforeSendIcon;

    RelativeLayout playButton;

    RelativeLayout playAfterSendButton;

    RelativeLayout pauseAfterSendButton;

    SeekBar playAfterSendSeekBar;

    ImageView pauseAfterSendIcon;

    /**
     * All views of the voice recording panel, gathered in onCreateView into one list of 18 entries
     * in a fixed order.
     */
    ArrayList<View> recordViews;

    String draftText;

    CustomDialogManager progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_us_layout_v2, container, false);
        // The root must be focusable and hold focus for the OnKeyListener set next to receive key
        // events such as the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackNavigationKeyListener(this));
        backButton = view.findViewById(R.id.iv_back);
        questionList = view.findViewById(R.id.rv_question);
        loadingIndicator = view.findViewById(R.id.av_loading_question);
        emptyText = view.findViewById(R.id.tv_empty_rv);
        refreshLayout = view.findViewById(R.id.coordinator_refresh);
        ticketList = view.findViewById(R.id.rv_ticket);
        createTicketButton = view.findViewById(R.id.btn_create_ticket);
        callButton = view.findViewById(R.id.btn_call);
        createTicketPanel = view.findViewById(R.id.rel_create_ticket);
        sendTicketPanel = view.findViewById(R.id.rel_send_ticket);
        createTicketFrame = view.findViewById(R.id.fl_create_ticket);
        pageTitle = view.findViewById(R.id.tv_page_title);
        commonQuestionsLabel = view.findViewById(R.id.tv_common_questions);
        titleText = view.findViewById(R.id.tv_title);
        ticketTitleLabel = view.findViewById(R.id.tv_ticket_title);
        ticketTitleInput = view.findViewById(R.id.et_ticket_title);
        ticketContentInput = view.findViewById(R.id.et_ticket_content);
        cancelTicketText = view.findViewById(R.id.tv_cancel_ticket);
        sendTicketButton = view.findViewById(R.id.btn_send_ticket);
        categorySpinner = view.findViewById(R.id.sp_ticket_category);

        voiceRecordPanel = view.findViewById(R.id.rel_record_voice);

        // The recording controls are looked up inside voiceRecordPanel instead of the whole
        // layout, so rel_record_voice must exist in contact_us_layout_v2 or these lookups throw.
        startRecordButton = voiceRecordPanel.findViewById(R.id.rel_start_to_record);

        recordButton = voiceRecordPanel.findViewById(R.id.rel_record);

        recordingPanel = voiceRecordPanel.findViewById(R.id.rel_recording);
        stopButton = voiceRecordPanel.findViewById(R.id.rel_stop);
        sendRecordButton = voiceRecordPanel.findViewById(R.id.rel_send);
        playBeforeSendButton = voiceRecordPanel.findViewById(R.id.rel_play_before_send);
        showRecordingPanel = voiceRecordPanel.findViewById(R.id.rel_show_recording);
        pauseBeforeSendButton = voiceRecordPanel.findViewById(R.id.rel_pause_resume_before_send);
        uploadButton = voiceRecordPanel.findViewById(R.id.rel_upload);
        deleteButton = voiceRecordPanel.findViewById(R.id.rel_delete);

        recordChronometer = voiceRecordPanel.findViewById(R.id.chm_record_time);

        playBeforeSendSeekBar = voiceRecordPanel.findViewById(R.id.seek_bar_play_before_send);
        pauseBeforeSendIcon = voiceRecordPanel.findViewById(R.id.iv_pause_resume_before_send);

        playButton = voiceRecordPanel.findViewById(R.id.rel_play);

        playAfterSendButton = voiceRecordPanel.findViewById(R.id.rel_play_after_send);
        pauseAfterSendButton = voiceRecordPanel.findViewById(R.id.rel_pause_resume_after_send);
        playAfterSendSeekBar = voiceRecordPanel.findViewById(R.id.seek_bar_play_after_send);
        pauseAfterSendIcon = voiceRecordPanel.findViewById(R.id.iv_pause_resume_after_send);

        recordViews = new ArrayList<>();
        recordViews.add(startRecordButton);
        recordViews.add(recordButton);
        recordViews.add(recordingPanel);
        recordViews.add(stopButton);
        recordViews.add(showRecordingPanel);
        recordViews.add(recordChronometer);
        recordViews.add(sendRecordButton);
        recordViews.add(playBeforeSendButton);
        recordViews.add(pauseBeforeSendButton);
        recordViews.add(uploadButton);
        recordViews.add(deleteButton);
        recordViews.add(playBeforeSendSeekBar);
        recordViews.add(pauseBeforeSendIcon);
        recordViews.add(playButton);
        recordViews.add(playAfterSendButton);
        recordViews.add(pauseAfterSendButton);
        recordViews.add(playAfterSendSeekBar);
        recordViews.add(pauseAfterSendIcon);

        // Both fonts are loaded from the app's assets on every onCreateView; getContext() must be
        // non-null, which holds while the fragment is attached.
        Typeface blackFontTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Black.ttf");
        pageTitle.setTypeface(blackFontTypeface);
        ticketTitleLabel.setTypeface(blackFontTypeface);
        Typeface boldFontTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        commonQuestionsLabel.setTypeface(boldFontTypeface);
        titleText.setTypeface(boldFontTypeface);
        progressDialog = new CustomDialogManager(getActivity());

        // The loading indicator is shown before the requests are emitted.
        loadingIndicator.show();
        backButton.setOnClickListener(new NavigateFirstOrHomeClickListener(this));
        // If setting "target" throws JSONException, the question request is still sent, just without that
        // field.
        JSONObject questionParameter = new JSONObject();
        try {
            questionParameter.put("target", "drivers");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // get_questions sends a JSONObject, while get_my_tickets sends the literal string "{}"
        // instead of an object.
        MasterNavigation.socket.emit("get_questions", questionParameter);
        MasterNavigation.socket.emit("get_my_tickets", "{}");
        // Opening the ticket form and calling support are handled by listener classes that each
        // hold this fragment.
        createTicketButton.setOnClickListener(new RevealClickListener(this));
        callButton.setOnClickListener(new SupportClickListener(this));
        return view;
    }

    /**
     * Fills categorySpinner from the ticket_category string array and attaches the spinner, cancel
     * and send listeners. categorySpinner, cancelTicketText and sendTicketButton must already be
     * bound by onCreateView, or these calls throw NullPointerException. Calling it again replaces
     * the adapter and the listeners.
     */
    public void setupTicketForm() {
        String[] ticketCategories = getContext().getResources().getStringArray(R.array.ticket_category);
        TextSpinnerAdapter txtSpinnerAdapter = new TextSpinnerAdapter(
                getContext(), ticketCategories);
        categorySpinner.setAdapter(txtSpinnerAdapter);
        categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));


        cancelTicketText.setOnClickListener(new RevealClick(this));
        sendTicketButton.setOnClickListener(new SubmitTicketClick(this));
    }
}
