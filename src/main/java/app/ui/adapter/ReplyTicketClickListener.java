/*
 * Sends the typed reply for one ticket as a "reply_ticket" event on MasterNavigation's static
 * socket. If the answer field is empty, it marks the field with an error instead.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.driver.activity.MasterNavigation;

import app.driver.models.TicketModel;
import org.json.JSONException;
import org.json.JSONObject;

class ReplyTicketClickListener implements View.OnClickListener {
    final TicketAdapter.TicketViewHolder holder;
    final TicketModel ticket;

    ReplyTicketClickListener(TicketAdapter.TicketViewHolder holder, TicketModel ticket) {
        this.holder = holder;
        this.ticket = ticket;
    }

    @Override
    public void onClick(View view) {
        // Only a zero-length string is rejected; a reply made only of spaces is sent.
        if (holder.answerInput.getText().toString().isEmpty()) {
            holder.answerInput.setError("\u0645\u062a\u0646 \u067e\u06cc\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
            holder.answerInput.requestFocus();
        } else {
            JSONObject data = new JSONObject();

            try {
                data.put("ticket_id", ticket.getId());
                data.put("answer", holder.answerInput.getText().toString());
                // recordedVoicePath is one static shared by every ticket row, so whatever path it
                // holds at send time goes with this reply. JSONObject.put removes the key when the
                // value is null.
                data.put("voice", TicketAdapter.recordedVoicePath);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MasterNavigation.socket.emit("reply_ticket", data);
            // The field is cleared only after the emit, so the text sent is the text read above.
            holder.answerInput.setText("");
            Log.i("reply_ticket", data.toString());
        }
    }
}
