/*
 * Checks and sends a new support ticket from ContactUsFragment. An empty title or content puts an
 * error on that field and focuses it, with the title checked first. Otherwise the title, draftText
 * as the category, the content and selectedType as voice go out over the socket as
 * insert_new_ticket, and the send panel is swapped for the create panel.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitTicketClick implements View.OnClickListener{

    final ContactUsFragment outer;

    SubmitTicketClick(ContactUsFragment ext){ outer = ext; }

    @Override
    public void onClick(View v) {
        String title = outer.ticketTitleInput.getText().toString();
        String description = outer.ticketContentInput.getText().toString();

        if(title.isEmpty()){
            outer.ticketTitleInput.setError("عنوان را وارد کنید");
            outer.ticketTitleInput.requestFocus();
        }else if(description.isEmpty()){
            outer.ticketContentInput.setError("متن را وارد کنید");
            outer.ticketContentInput.requestFocus();
        }else{
            //send ticket
            JSONObject submitData = new JSONObject();
            // A failed put is only printed; the emit still runs with whatever fields were added.
            try{
                submitData.put("title" , title);
                submitData.put("category",outer.draftText);
                submitData.put("content",description);
                submitData.put("voice",ContactUsFragment.selectedType);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            MasterNavigation.socket.emit("insert_new_ticket",submitData);
            outer.sendTicketPanel.setVisibility(View.INVISIBLE);
            outer.createTicketPanel.setVisibility(View.VISIBLE);
        }
    }
}
