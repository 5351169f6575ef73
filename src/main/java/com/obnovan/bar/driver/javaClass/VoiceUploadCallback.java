/*
 * Handles the reply to an audio upload run by AudioUploadActivity.UploadTask, writing results onto
 * the task's enclosing instance. On a 200 reply it parses detail, voice_filename and url, and
 * passes the filename to ContactUsFragment or TicketAdapter depending on uploadType. It then shows
 * detail, dismisses the dialog, hides view 6, shows view 13 and publishes the url to
 * AudioRecorderPanel.sharedText. Any other status, a read or JSON error, or a failed file write
 * reported by UploadTask goes to onFailure. onFailure shows an error message, dismisses the dialog
 * and shows view 0.
 */
package com.obnovan.bar.driver.javaClass;

import android.util.Log;
import android.view.View;

import app.ui.adapter.TicketAdapter;

import app.driver.screens.ContactUsFragment;

import com.obnovan.bar.driver.customs.CustomDialogManager;

import java.io.IOException;

class VoiceUploadCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

    final AudioUploadActivity.UploadTask task;

    VoiceUploadCallback(AudioUploadActivity.UploadTask uploadTask) {
        task = uploadTask;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        // Responses other than 200 are handled as a failed upload.
        if (response.code() == 200) {
            try {
                // The body can be read only once, so its text is kept and logged from strUrl.
                String strUrl = response.body().string();
                Log.i("_audio_send", strUrl);
                org.json.JSONObject jsonObject = new org.json.JSONObject(strUrl);

                task.outer.detail = jsonObject.getString("detail");
                task.outer.voiceFilename = jsonObject.getString("voice_filename");
                task.outer.fileUrl = jsonObject.getString("url");

                String uploadType = task.outer.uploadType;
                // Any uploadType other than create or reply stores the filename nowhere.
                if (uploadType.equals("create"))
                    ContactUsFragment.selectedType = task.outer.voiceFilename;
                else if (uploadType.equals("reply"))
                    TicketAdapter.recordedVoicePath = task.outer.voiceFilename;

                CustomDialogManager customDialog = new CustomDialogManager(task.outer.activity);
                customDialog.showMessageDialog(task.outer.detail);
                task.outer.dialog.dismiss();
            } catch (IOException e) {
                e.printStackTrace();
                onFailure(call, e);
                // Returning here keeps the success view changes below from undoing the reset that
                // onFailure just made.
                return;
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                onFailure(call, e);
                return;
            }

            try {
                // If view 13 is missing, view 6 stays hidden and sharedText is not set, and the
                // error is ignored.
                task.outer.views.get(6).setVisibility(View.INVISIBLE);
                task.outer.views.get(13).setVisibility(View.VISIBLE);

                AudioRecorderPanel.sharedText = task.outer.fileUrl;

            } catch (Exception e) {

            }
        } else {
            // For example, a 404 reply becomes IOException("HTTP 404").
            onFailure(call, new IOException("HTTP " + response.code()));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
        // call may be null when UploadTask reports a failed write, and this method never reads it.
        CustomDialogManager customDialog = new CustomDialogManager(task.outer.activity);

        customDialog.showMessageDialog("خطا در ارسال صدا");
        task.outer.dialog.dismiss();

        // On failure index 0 is shown instead of 13, and sharedText is cleared so no earlier URL
        // remains.
        try {
            task.outer.views.get(6).setVisibility(View.INVISIBLE);
            task.outer.views.get(0).setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }

        try {
            AudioRecorderPanel.sharedText = null;
        } catch (Exception e) {

        }
        t.printStackTrace();
    }
}
