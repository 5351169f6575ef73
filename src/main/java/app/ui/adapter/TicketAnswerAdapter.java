/*
 * Lists a ticket's answers in a RecyclerView. Each row shows either an admin answer (name, time,
 * text and an optional voice) or a user answer (time, text and an optional voice). isUserAnswer
 * decides which of the row's two layouts is visible, and the other is hidden. A voice answer gets
 * a VoicePlayer built from the server URL and the voice name. TicketAdapter creates one instance
 * per ticket row, from the answers that match that ticket.
 */
package app.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.VoicePlayer;

import app.driver.models.TicketAnswerModel;

import java.util.ArrayList;
import java.util.List;

public class TicketAnswerAdapter extends RecyclerView.Adapter<TicketAnswerAdapter.TicketAnswerViewHolder> {

    /**
     * Never null after construction.
     */
    private List<TicketAnswerModel> answers;

    /**
     * A null list becomes empty, so getItemCount returns 0.
     */
    public TicketAnswerAdapter(List<TicketAnswerModel> dataModel) {
        if (dataModel == null) {
            answers = new ArrayList<>();
        } else {
            answers = dataModel;
        }
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public void onBindViewHolder(TicketAnswerViewHolder holder, int position) {
        holder.bind(answers.get(position));
    }

    @Override
    public TicketAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_ticket_answers_v2, parent, false);

        return new TicketAnswerViewHolder(view);
    }

    /*          VIEW HOLDER            */
    static class TicketAnswerViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adminAnswerLayout;
        RelativeLayout userAnswerLayout;
        TextView adminNameText;
        TextView adminTimeText;
        TextView adminAnswerText;
        TextView userTimeText;
        TextView userAnswerText;

        //for playing admin voice
        RelativeLayout playAdminLayout;

        //for playing user voice
        RelativeLayout playUserLayout;


        /**
         * Admin voice views, found from itemView, in the order play, pause/resume, seek bar, icon,
         * as VoicePlayer receives them.
         */
        RelativeLayout playLayout;
        RelativeLayout pauseResumeLayout;
        SeekBar seekBar;
        ImageView pauseResumeIcon;
        ArrayList<View> adminVoiceViews;

        /**
         * User voice views, grouped in the same order as the admin ones.
         */
        RelativeLayout userPlayLayout;
        RelativeLayout userPauseResumeLayout;
        SeekBar userSeekBar;
        ImageView userPauseResumeIcon;
        ArrayList<View> userVoiceViews;


        /**
         * Looks up both answer layouts and both voice players once per holder, then hides both
         * layouts until bind picks one.
         */
        public TicketAnswerViewHolder(View itemView) {
            super(itemView);
            adminAnswerLayout = (RelativeLayout) itemView.findViewById(R.id.rel_admin_answer);
            userAnswerLayout = (RelativeLayout) itemView.findViewById(R.id.rel_user_answer);
            adminNameText = (TextView) itemView.findViewById(R.id.tv_admin_name);
            adminTimeText = (TextView) itemView.findViewById(R.id.tv_time_admin);
            adminAnswerText = (TextView) itemView.findViewById(R.id.tv_admin_answer);
            userTimeText = (TextView) itemView.findViewById(R.id.tv_time_user);
            userAnswerText = (TextView) itemView.findViewById(R.id.tv_user_answer);

            playAdminLayout = (RelativeLayout) itemView.findViewById(R.id.rel_play_admin);
            playUserLayout = (RelativeLayout) itemView.findViewById(R.id.rel_play_user);



            //ticket voice admin
            playLayout = (RelativeLayout) itemView.findViewById(R.id.rel_play_ticket);
            pauseResumeLayout = (RelativeLayout) itemView.findViewById(R.id.rel_pause_resume);
            seekBar = (SeekBar) itemView.findViewById(R.id.seek_bar_play);
            pauseResumeIcon = (ImageView) itemView.findViewById(R.id.iv_pause_resume);
            adminVoiceViews = new ArrayList<>();
            adminVoiceViews.add(playLayout);
            adminVoiceViews.add(pauseResumeLayout);
            adminVoiceViews.add(seekBar);
            adminVoiceViews.add(pauseResumeIcon);


            //ticket reply voice player user
            userPlayLayout = (RelativeLayout) playUserLayout.findViewById(R.id.rel_play_ticket);
            userPauseResumeLayout = (RelativeLayout) playUserLayout.findViewById(R.id.rel_pause_resume);
            userSeekBar = (SeekBar) playUserLayout.findViewById(R.id.seek_bar_play);
            userPauseResumeIcon = (ImageView) playUserLayout.findViewById(R.id.iv_pause_resume);
            userVoiceViews = new ArrayList<>();
            userVoiceViews.add(userPlayLayout);
            userVoiceViews.add(userPauseResumeLayout);
            userVoiceViews.add(userSeekBar);
            userVoiceViews.add(userPauseResumeIcon);



            //initial setup viewGroups
            adminAnswerLayout.setVisibility(View.GONE);
            userAnswerLayout.setVisibility(View.GONE);
        }

        public void bind(final TicketAnswerModel ticketAnswerModel) {
            // false means an admin answer. Each branch sets the other layout to GONE, which
            // matters when a holder is reused for the opposite kind of answer.
            if (ticketAnswerModel.isUserAnswer() == false) {
                //In Admin Answers
                adminAnswerLayout.setVisibility(View.VISIBLE);
                userAnswerLayout.setVisibility(View.GONE);
                adminNameText.setText(ticketAnswerModel.getAdminName());
                adminTimeText.setText(ticketAnswerModel.getTime());
                // The admin text is shown after a fixed run of leading spaces.
                adminAnswerText.setText("          " + ticketAnswerModel.getAnswer());

                if (ticketAnswerModel.getVoice() != null) {
                    playAdminLayout.setVisibility(View.VISIBLE);
                    // The URL is built as in TicketAdapter: server_url, then "uploaded_voices/",
                    // the voice name and ".m4a".
                    String voiceUrl = itemView.getResources().getString(R.string.server_url) + "uploaded_voices/" + ticketAnswerModel.getVoice() + ".m4a";
                    Log.i("_url_voice", voiceUrl);
                    // The row's context is cast to Activity, so it must be one. This player
                    // receives the admin views.
                    VoicePlayer voicePlayer = new VoicePlayer(adminVoiceViews, (Activity) itemView.getContext(), voiceUrl);

                } else {
                    // Without a voice, the admin player area is hidden.
                    playAdminLayout.setVisibility(View.GONE);
                }

            } else {
                //User Answers
                userAnswerLayout.setVisibility(View.VISIBLE);
                adminAnswerLayout.setVisibility(View.GONE);
                // User answers have no name field; only the time and the text are set.
                userTimeText.setText(ticketAnswerModel.getTime());
                userAnswerText.setText(ticketAnswerModel.getAnswer());

                if (ticketAnswerModel.getVoice() != null) {
                    playUserLayout.setVisibility(View.VISIBLE);
                    String voiceUrl = itemView.getResources().getString(R.string.server_url) + "uploaded_voices/" + ticketAnswerModel.getVoice() + ".m4a";
                    Log.i("_url_voice", voiceUrl);
                    // Same as the admin case, but the player receives the user views found inside
                    // playUserLayout.
                    VoicePlayer voicePlayer = new VoicePlayer(userVoiceViews, (Activity) itemView.getContext(), voiceUrl);

                } else {
                    playUserLayout.setVisibility(View.GONE);
                }

            }
        }


    }


}
