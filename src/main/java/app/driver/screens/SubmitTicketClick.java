package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.activity.MasterNavigation;

import h.a.b_2;
import h.a.d_2;

class SubmitTicketClick implements View.OnClickListener{

    final ContactUsFragment outer;

    SubmitTicketClick(ContactUsFragment ext){ outer = ext; }

    @Override
    public void onClick(View v) {
        String title = outer.ticketTitleInput.getText().toString();
        String description = outer.ticketContentInput.getText().toString();

        // Title is checked before description, so only the first empty field gets the error and
        // focus.
        if(title.isEmpty()){
            outer.ticketTitleInput.setError("عنوان را وارد کنید");
            outer.ticketTitleInput.requestFocus();
        }else if(description.isEmpty()){
            outer.ticketContentInput.setError("متن را وارد کنید");
            outer.ticketContentInput.requestFocus();
        }else{
            //send ticket
            d_2 submitData = new d_2();
            try{
                submitData.a("title" , title);
                submitData.a("category",outer.draftText);
                submitData.a("content",description);
                submitData.a("voice",ContactUsFragment.voicePath);
            }catch (b_2 e) {
                e.printStackTrace();
            }
            MasterNavigation.socket.a("insert_new_ticket",submitData);
            // Panels switch back to the create view right after sending, without waiting for any
            // reply.
            outer.sendTicketPanel.setVisibility(View.INVISIBLE);
            outer.createTicketPanel.setVisibility(View.VISIBLE);
        }
    }
}
