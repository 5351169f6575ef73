/*
 * Shows load process messages in a RecyclerView, one inflated row per message. Each row holds an
 * alert box and a success box; bind shows at most one of them by the message's color, or collapses
 * the whole row when its text is empty.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.driver.models.LoadProcessMessage;

import com.obnovan.bar.driver.R;

import java.util.ArrayList;
import java.util.List;

public class LoadMessageAdapter extends RecyclerView.Adapter<LoadMessageAdapter.LoadMessageHolder> {

    private List<LoadProcessMessage> messages;

    public LoadMessageAdapter(List<LoadProcessMessage> messages) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.messages = messages == null ? new ArrayList<>() : messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(LoadMessageHolder viewHolder, int i) {
        final LoadProcessMessage currentMessage = messages.get(i);
        viewHolder.bind(currentMessage);
    }

    @Override
    public LoadMessageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_load_process_message, viewGroup, false);
        return new LoadMessageHolder(view);
    }

    static class LoadMessageHolder extends RecyclerView.ViewHolder {
        TextView alertText, successText;
        LinearLayout alertLayout, successLayout;


        public LoadMessageHolder(View itemView) {
            super(itemView);
            alertLayout = itemView.findViewById(R.id.lin_alert);
            successLayout = itemView.findViewById(R.id.lin_success);
            // Both text views share the id tv_alert; looking each one up inside its own layout is
            // what yields two different views.
            alertText = alertLayout.findViewById(R.id.tv_alert);
            successText = successLayout.findViewById(R.id.tv_alert);
        }

        public void bind(LoadProcessMessage message) {

            // An empty message is hidden with zero-size layout params so it leaves no gap; the
            // visible branch restores full width and wrapped height because a recycled holder may
            // still carry the zero size.
            if (message.getText().isEmpty()) {
                itemView.setVisibility(View.GONE);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                itemView.setVisibility(View.VISIBLE);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                // Only "red" and "green" are handled; any other color leaves both boxes and their
                // text as an earlier bind of this holder left them.
                if (message.getColor().equals("red")) {
                    alertLayout.setVisibility(View.VISIBLE);
                    successLayout.setVisibility(View.GONE);
                    alertText.setText(message.getText());
                } else if (message.getColor().equals("green")) {
                    alertLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                    successText.setText(message.getText());
                }
            }

        }
    }
}
