/*
 * Writes a recorded audio byte array to a file and sends it as a multipart POST to the voice
 * endpoint, showing progress in a blocking dialog. The constructor stores the caller's context,
 * activity, file, bytes and view list, then builds the Retrofit service at once, so startUpload
 * can be called right after construction. UploadTask shows the dialog on the main thread, then
 * writes the file and enqueues the request in the background. VoiceUploadCallback later fills
 * detail, voiceFilename and fileUrl on this instance, dismisses the dialog and switches the
 * caller's views.
 */
package com.obnovan.bar.driver.javaClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.driver.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import dmax.dialog.SpotsDialog;

public class AudioUploadActivity extends androidx.appcompat.app.AppCompatActivity {

    private Context context;
    String baseUrl;
    Activity activity;
    String uploadType;
    File audioFile;
    byte[] audioBytes;
    /**
     * The callback reads indexes 0, 6 and 13 of this list, and errors from a shorter list are
     * caught and ignored there.
     */
    ArrayList<View> views;

    VoiceUploadService uploadService;
    /**
     * Null until onPreExecute builds it, and the callback dismisses it, so a callback must not run
     * before the task starts.
     */
    AlertDialog dialog;

    /**
     * These three are set only from a 200 reply, by VoiceUploadCallback.
     */
    String detail;
    String voiceFilename;
    String fileUrl;

    /**
     * Building the service here means context must already give access to resources when the
     * object is created.
     */
    public AudioUploadActivity(Context context, Activity activity, String uploadType, File audioFile, byte[] audioBytes, ArrayList<View> views) {
        this.context = context;
        this.activity = activity;
        this.uploadType = uploadType;
        this.audioFile = audioFile;
        this.audioBytes = audioBytes;
        this.views = views;
        initRetrofit();
    }

    public void initRetrofit() {

        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().build();

        // The endpoint paths in the service interfaces start with a slash, so Retrofit resolves
        // them from the host root of this URL.
        baseUrl = context.getResources().getString(R.string.upload_url);

        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(client);

        retrofit2.Retrofit retrofit = builder.build();
        uploadService = retrofit.create(VoiceUploadService.class);
    }

    /**
     * An AsyncTask runs only once, so each upload or retry needs a new call here.
     */
    public void startUpload() {
        new UploadTask()
                .execute();
    }

    /**
     * Results, the dialog dismissal and view changes are all handled in VoiceUploadCallback;
     * onPostExecute hands a failed file write to its onFailure.
     */
    class UploadTask extends AsyncTask<String, String, String> {

        // lets the upload callback reach the enclosing instance
        final AudioUploadActivity outer = AudioUploadActivity.this;

        @Override
        protected String doInBackground(String... voids) {
            try {
                // Overwrites audioFile with audioBytes so the request body below reads exactly
                // these bytes.
                FileOutputStream fos = new FileOutputStream(audioFile);
                fos.write(audioBytes);

                fos.flush();
                fos.close();

                // Size in megabytes, with integer division first: 1,500,000 bytes / 1024 gives
                // 1464, and / 1024.0 gives about 1.43.
                Log.i("_selected_audio_size3", Float.toString(audioBytes.length / 1024L / 1024.0F));

                okhttp3.RequestBody fileReqBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("*/*"), audioFile);

                okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", audioFile.getName(), fileReqBody);

                // A plain-text part whose value is the literal word file.
                okhttp3.RequestBody fileInfo = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "file");

                // enqueue returns at once, and the outcome arrives later on VoiceUploadCallback
                // rather than in this method.
                uploadService.uploadVoice(part, fileInfo)
                        .enqueue(new VoiceUploadCallback(UploadTask.this));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A failed write skips the request entirely, and "failed" tells onPostExecute to
                // report it.
                return "failed";
            } catch (IOException e) {
                e.printStackTrace();
                return "failed";
            }
            // Null means the request was enqueued, so onPostExecute does nothing and the callback
            // owns the outcome.
            return null;
        }

        @Override
        protected void onPostExecute(final String returned) {
            super.onPostExecute(returned);
            if (returned != null) {
                // The call argument is null here, and onFailure never reads it. The exception text
                // is the returned "failed".
                new VoiceUploadCallback(this).onFailure(null, new IOException(returned));
            }
        }

        @Override
        protected void onPreExecute() {
            SpotsDialog.Builder dialogBuilder = new SpotsDialog.Builder();
            dialogBuilder.setContext(context);
            dialogBuilder.setMessage("در حال بارگذاری");
            // Not cancelable, so the dialog stays until a callback or a failed write dismisses it.
            dialogBuilder.setCancelable(false);

            // Stored on the enclosing instance so the callback can dismiss it.
            dialog = dialogBuilder.build();
            dialog.show();
            super.onPreExecute();
        }
    }
}
