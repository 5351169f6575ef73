/*
 * Shows messages as cards in a RecyclerView, one inflated row per message. Binding sets the card
 * colors from whether the message is highlighted, animates the background when the message id is
 * in MessagesFragment.actionRequiredIds, fills in content, formatted date and relative time, and
 * shows up to five buttons. Each visible button sends its message's link to an ACTION_VIEW intent,
 * after a link containing "t=" has everything past its first "=" replaced with device information.
 */
package app.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.driver.screens.MessagesFragment;
import app.driver.models.Message2;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.DeviceInfoProvider;
import com.obnovan.bar.driver.javaClass.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageHolder> {

    private List<Message2> messages;

    /**
     * A null list becomes an empty one, so the adapter shows no rows instead of throwing.
     */
    public MessagesAdapter(List<Message2> messages) {
        this.messages = messages == null ? new ArrayList<>() : messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(MessageHolder viewHolder, int i) {
        Message2 message = messages.get(i);
        viewHolder.bind(message);
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_messages_v2, viewGroup, false);
        return new MessageHolder(view);
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        CardView card;
        RelativeLayout container;
        TextView contentText, dateText, relativeTimeText;
        Button button1, button2, button3, button4, button5;

        public MessageHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cv_message);
            container = itemView.findViewById(R.id.rel_message);
            contentText = itemView.findViewById(R.id.tv_content);
            dateText = itemView.findViewById(R.id.tv_date);
            relativeTimeText = itemView.findViewById(R.id.tv_relative_time);
            button1 = itemView.findViewById(R.id.btn1);
            button2 = itemView.findViewById(R.id.btn2);
            button3 = itemView.findViewById(R.id.btn3);
            button4 = itemView.findViewById(R.id.btn4);
            button5 = itemView.findViewById(R.id.btn5);
            // All buttons start hidden; bind sets every button's visibility again each time, since
            // a holder is reused for other messages.
            button1.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);
            button4.setVisibility(View.GONE);
            button5.setVisibility(View.GONE);
        }



        /**
         * Builds the target URL and starts an ACTION_VIEW activity from the row's context. When
         * the link contains "t=", only the text before the first "=" is kept and device info is
         * appended: "x?t=5" splits into "x?t" and "5", giving "x?t=" followed by the device info
         * string.
         */
        private void openLink(String link) {
            String url = link;
            if(link.contains("t=")){
                String[] parts = url.split("=", -1);
                // Finding "t=" guarantees at least two parts, so parts[1] exists for this log.
                Log.i("_url", parts[0]);
                Log.i("_url", parts[1]);
                url = parts[0] + "=" + DeviceInfoProvider.getDeviceInfo(itemView.getContext());
            }
            Log.i("_url", url);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            itemView.getContext().startActivity(i);
        }

        /**
         * The cast holds only if anim_list is an animation-list drawable; the frames start at once
         * and keep running until the background is replaced, as setBackgroundColor does on a later
         * bind.
         */
        public void animateBackground(RelativeLayout rel){
            rel.setBackgroundResource(R.drawable.anim_list);
            AnimationDrawable frameAnimation = (AnimationDrawable) rel.getBackground();
            frameAnimation.start();
        }

        public void bind(Message2 message) {

            // Highlighted rows use a dark background with light text, others the primary color
            // with dark text; in both cases an id found in actionRequiredIds swaps the solid
            // background for the animation.
            if (message.isHighlighted()) {

                Log.i("listMessageItemsIdAP", message.getId());
                Log.i("listMessageItemsIdAR", MessagesFragment.actionRequiredIds.toString());

                // actionRequiredIds is static and read only at bind time, so a change to it shows
                // on a row when that row is next bound.
                if (MessagesFragment.actionRequiredIds.contains(message.getId()) ) {
                    animateBackground(container);
                } else {
                    container.setBackgroundColor(itemView.getResources().getColor(R.color.v2_dark_color));
                }
                contentText.setTextColor(itemView.getResources().getColor(R.color.white));
                relativeTimeText.setTextColor(itemView.getResources().getColor(R.color.txt_light_white));
            } else {

                if (MessagesFragment.actionRequiredIds.contains(message.getId())) {
                    Log.i("listMessageItemsIdAP", message.getId());
                    Log.i("listMessageItemsIdAR", MessagesFragment.actionRequiredIds.toString());
                    animateBackground(container);
                } else {
                    container.setBackgroundColor(itemView.getResources().getColor(R.color.colorPrimary));
                }
                contentText.setTextColor(itemView.getResources().getColor(R.color.txt_dark));
                relativeTimeText.setTextColor(itemView.getResources().getColor(R.color.txt_light));
            }
            contentText.setText(message.getContent());
            dateText.setText(TextFormatter.formatDateTime(message.getDate()));
            relativeTimeText.setText(message.getRelativeTime());

            // A button is shown exactly when its text is non-null; hidden buttons still get
            // setText(null) below.
            if (message.getButton1Text() != null) {
                button1.setVisibility(View.VISIBLE);
            } else {
                button1.setVisibility(View.GONE);
            }
            if (message.getButton2Text() != null) {
                button2.setVisibility(View.VISIBLE);
            } else {
                button2.setVisibility(View.GONE);
            }
            if (message.getButton3Text() != null) {
                button3.setVisibility(View.VISIBLE);
            } else {
                button3.setVisibility(View.GONE);
            }
            if (message.getButton4Text() != null) {
                button4.setVisibility(View.VISIBLE);
            } else {
                button4.setVisibility(View.GONE);
            }
            if (message.getButton5Text() != null) {
                button5.setVisibility(View.VISIBLE);
            } else {
                button5.setVisibility(View.GONE);
            }
            button1.setText(message.getButton1Text());
            button2.setText(message.getButton2Text());
            button3.setText(message.getButton3Text());
            button4.setText(message.getButton4Text());
            button5.setText(message.getButton5Text());

            // Each bind replaces the listeners, and each captures this message, so a recycled
            // holder opens the current message's links, not an earlier one's.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(message.getButton1Link());
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(message.getButton2Link());
                }
            });


            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(message.getButton3Link());
                }
            });


            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(message.getButton4Link());
                }
            });

            button5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(message.getButton5Link());
                }
            });
        }
    }
}
