/*
 * Shows support tickets as RecyclerView rows. Each row has header fields, the ticket's answers in
 * a nested list, and a voice player when the ticket has a voice. Tickets with status code 1 also
 * get a text reply box and a voice recorder panel. Answers come from the static
 * StaticDataLoader.ticketAnswers and are filtered by ticket id on every bind. Replies go through
 * ReplyTicketClickListener, which reads the holder's answer field and the static
 * recordedVoicePath.
 */
package app.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.AudioRecorderPanel;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.TextFormatter;
import com.obnovan.bar.driver.javaClass.VoicePlayer;

import app.driver.models.TicketAnswerModel;
import app.driver.models.TicketModel;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {
    /**
     * Public and static, so one path is shared by all rows. ReplyTicketClickListener sends
     * whatever it holds; nothing in this class assigns it.
     */
    public static String recordedVoicePath;
    private List<TicketModel> tickets;

    /**
     * A null list becomes empty, so getItemCount returns 0.
     */
    public TicketAdapter(List<TicketModel> dataModel) {

        if (dataModel == null) {
            tickets = new ArrayList<>();
        } else {
            tickets = dataModel;
        }

    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        holder.bind(tickets.get(position));
    }

    @Override
    public TicketViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_ticket_v2, parent, false);

        return new TicketViewHolder(view);
    }

    /*          VIEW HOLDER            */
    static
    class TicketViewHolder extends RecyclerView.ViewHolder {
        ExpandableLayout expandableLayout;
        TextView createdDateText;
        TextView categoryText;
        TextView statusText;
        TextView titleText;
        TextView contentText;
        View divider;

        /**
         * Rebuilt on every bind from the global answer list, keeping only this ticket's answers.
         */
        List<TicketAnswerModel> answers;
        TicketAnswerAdapter answersAdapter;
        RecyclerView answersList;

        LinearLayout sendAnswerLayout;
        EditText answerInput;
        TextView sendButton;

        RelativeLayout playVoiceLayout;
        RelativeLayout recordReplyLayout;


        //ticket voice
        RelativeLayout playLayout;
        RelativeLayout pauseResumeLayout;
        SeekBar seekBar;
        ImageView pauseResumeIcon;
        /**
         * Ticket voice views in the order play, pause/resume, seek bar, icon; VoicePlayer receives
         * them in this order.
         */
        ArrayList<View> voicePlayerViews;

        //ticket reply voice
        RelativeLayout startRecordLayout;
        RelativeLayout recordLayout;
        RelativeLayout recordingLayout;
        RelativeLayout stopLayout;
        RelativeLayout showRecordingLayout;
        Chronometer recordTimer;
        RelativeLayout sendVoiceLayout;
        RelativeLayout playBeforeSendLayout;
        RelativeLayout pauseResumeBeforeSendLayout;
        RelativeLayout uploadLayout;
        RelativeLayout deleteLayout;
        SeekBar beforeSendSeekBar;
        ImageView beforeSendPauseIcon;
        RelativeLayout playRecordingLayout;
        RelativeLayout playAfterSendLayout;
        RelativeLayout pauseResumeAfterSendLayout;
        SeekBar afterSendSeekBar;
        ImageView afterSendPauseIcon;
        /**
         * Recorder views handed to AudioRecorderPanel in the order they are added in the
         * constructor.
         */
        ArrayList<View> recordReplyViews;


        /**
         * Looks up every view once per holder and groups the voice views into their lists. It also
         * hides the answer-related views until bind decides what the ticket needs.
         */
        public TicketViewHolder(View itemView) {
            super(itemView);
            expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.exp_layout_ticket);

            createdDateText = (TextView) itemView.findViewById(R.id.tv_created_date);
            categoryText = (TextView) itemView.findViewById(R.id.tv_category_ans);
            statusText = (TextView) itemView.findViewById(R.id.tv_status_ans);
            titleText = (TextView) itemView.findViewById(R.id.tv_title_ans);
            contentText = (TextView) itemView.findViewById(R.id.tv_content_ans);
            divider = (View) itemView.findViewById(R.id.view_line);


            answersList = (RecyclerView) itemView.findViewById(R.id.rv_ticket_answers);

            sendAnswerLayout = (LinearLayout) itemView.findViewById(R.id.lin_send_answer);
            answerInput = (EditText) itemView.findViewById(R.id.et_ticket_answer);
            sendButton = (TextView) itemView.findViewById(R.id.tv_send_answer);

            playVoiceLayout = (RelativeLayout) itemView.findViewById(R.id.rel_play_voice_ticket);
            recordReplyLayout = (RelativeLayout) itemView.findViewById(R.id.rel_record_voice_reply);


            playLayout = (RelativeLayout) itemView.findViewById(R.id.rel_play_ticket);
            pauseResumeLayout = (RelativeLayout) itemView.findViewById(R.id.rel_pause_resume);
            seekBar = (SeekBar) itemView.findViewById(R.id.seek_bar_play);
            pauseResumeIcon = (ImageView) itemView.findViewById(R.id.iv_pause_resume);
            voicePlayerViews = new ArrayList<>();
            voicePlayerViews.add(playLayout);
            voicePlayerViews.add(pauseResumeLayout);
            voicePlayerViews.add(seekBar);
            voicePlayerViews.add(pauseResumeIcon);


            //declare ticket reply layouts
            startRecordLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_start_to_record);
            recordLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_record);
            recordingLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_recording);
            stopLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_stop);
            showRecordingLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_show_recording);
            recordTimer = (Chronometer) recordReplyLayout.findViewById(R.id.chm_record_time);
            sendVoiceLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_send);
            playBeforeSendLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_play_before_send);
            pauseResumeBeforeSendLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_pause_resume_before_send);
            uploadLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_upload);
            deleteLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_delete);

            beforeSendSeekBar = (SeekBar) recordReplyLayout.findViewById(R.id.seek_bar_play_before_send);
            beforeSendPauseIcon = (ImageView) recordReplyLayout.findViewById(R.id.iv_pause_resume_before_send);

            playRecordingLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_play);

            playAfterSendLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_play_after_send);
            pauseResumeAfterSendLayout = (RelativeLayout) recordReplyLayout.findViewById(R.id.rel_pause_resume_after_send);
            afterSendSeekBar = (SeekBar) recordReplyLayout.findViewById(R.id.seek_bar_play_after_send);
            afterSendPauseIcon = (ImageView) recordReplyLayout.findViewById(R.id.iv_pause_resume_after_send);



            //initialize arraylist
            recordReplyViews = new ArrayList<>();
            recordReplyViews.add(startRecordLayout);
            recordReplyViews.add(recordLayout);
            recordReplyViews.add(recordingLayout);
            recordReplyViews.add(stopLayout);

            recordReplyViews.add(showRecordingLayout);
            recordReplyViews.add(recordTimer);
            recordReplyViews.add(sendVoiceLayout);
            recordReplyViews.add(playBeforeSendLayout);
            recordReplyViews.add(pauseResumeBeforeSendLayout);
            recordReplyViews.add(uploadLayout);
            recordReplyViews.add(deleteLayout);

            recordReplyViews.add(beforeSendSeekBar);
            recordReplyViews.add(beforeSendPauseIcon);

            recordReplyViews.add(playRecordingLayout);
            recordReplyViews.add(playAfterSendLayout);
            recordReplyViews.add(pauseResumeAfterSendLayout);
            recordReplyViews.add(afterSendSeekBar);
            recordReplyViews.add(afterSendPauseIcon);



            //for initializing ticket answer, set answer viewGroups hide
            divider.setVisibility(View.GONE);
            sendAnswerLayout.setVisibility(View.GONE);
            playVoiceLayout.setVisibility(View.GONE);
            recordReplyLayout.setVisibility(View.GONE);

        }

        public void bind(final TicketModel ticketModel) {
            // The created date goes through TextFormatter.formatDateTime; the other header fields
            // are shown as given.
            createdDateText.setText(TextFormatter.formatDateTime(ticketModel.getCreatedAt()));
            categoryText.setText(ticketModel.getCategory());
            statusText.setText(ticketModel.getStatus());
            titleText.setText(ticketModel.getTitle());
            contentText.setText(ticketModel.getContent());

            //setup rv tickets for listing tickets answers
            answers = new ArrayList<>();

            // Linear scan of every loaded answer on each bind. With answers for tickets 5, 7 and 5
            // and a ticket id of 5, the first and third answers are kept, in their loaded order.
            for (int i = 0; i < StaticDataLoader.ticketAnswers.size(); i++) {
                if (ticketModel.getId().equals(StaticDataLoader.ticketAnswers.get(i).getTicketId())) {
                    answers.add(StaticDataLoader.ticketAnswers.get(i));
                }
            }

            // The divider is shown only when the ticket has at least one answer.
            if (answers.size() != 0) {
                divider.setVisibility(View.VISIBLE);
            }

            // A null voice hides the player. Otherwise the file URL is the server_url string, then
            // "uploaded_voices/", the voice name and ".m4a". For example, voice "abc" gives
            // server_url + "uploaded_voices/abc.m4a".
            if (ticketModel.getVoice() != null) {
                playVoiceLayout.setVisibility(View.VISIBLE);
                String voiceUrl = itemView.getResources().getString(R.string.server_url) + "uploaded_voices/" + ticketModel.getVoice() + ".m4a";
                Log.i("_url_voice", voiceUrl);
                // The row's context is cast to Activity, so it must be one. The VoicePlayer is not
                // kept in a field; it receives the player views and the URL.
                VoicePlayer voicePlayer = new VoicePlayer(voicePlayerViews, (Activity) itemView.getContext(), voiceUrl);
            } else {
                playVoiceLayout.setVisibility(View.GONE);
            }

            // A new nested adapter and layout manager are created on each bind, so the inner list
            // shows only the current ticket's answers.
            answersAdapter = new TicketAnswerAdapter(answers);
            answersList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            answersList.setAdapter(answersAdapter);
            answersAdapter.notifyDataSetChanged();

            //set status background and text color
            if (ticketModel.getStatusCode() != 0) {
                statusText.setBackground(itemView.getResources().getDrawable(R.drawable.v2_ticket_status_bg_green));
                statusText.setTextColor(itemView.getResources().getColor(R.color.green));
            } else {
                statusText.setBackground(null);
                statusText.setTextColor(itemView.getResources().getColor(R.color.txt_dark));
            }

            //show textBox and send button
            if (ticketModel.getStatusCode() == 1) {
                sendAnswerLayout.setVisibility(View.VISIBLE);

                //show recordReplyLayout
                recordReplyLayout.setVisibility(View.VISIBLE);
                // A new recorder panel is created on each bind, labelled "reply" and given the
                // reply views, the row and the Activity.
                AudioRecorderPanel audioRecorderPanel = new AudioRecorderPanel("reply", recordReplyViews, itemView, (Activity) itemView.getContext());
                Log.i("_view_array_list_reply", "audio recorder new");
            } else {
                sendAnswerLayout.setVisibility(View.GONE);
                recordReplyLayout.setVisibility(View.GONE);
            }

            // Set on every bind, so the send button always targets the ticket currently shown in
            // this row.
            sendButton.setOnClickListener(new ReplyTicketClickListener(this, ticketModel));

        }
    }


}
