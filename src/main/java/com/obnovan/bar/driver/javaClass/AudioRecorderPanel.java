/*
 * Records microphone audio into an .m4a file in the app's external files directory, plays it back
 * in one of two play/pause slots with seek bars, deletes it, and passes its bytes to
 * AudioUploadActivity for sending. The constructor attaches click listeners to the views in
 * provider, and those listeners drive the private record, playback and share methods. The fields
 * carry state between taps: startRecording fills savePath and fileName, the stop listener copies
 * them into path, and playback and delete then read path. One player, one playing flag and one
 * progressHandler serve both slots; the int param, 0 or 1, only chooses which icon and seek bar
 * are updated.
 */
package com.obnovan.bar.driver.javaClass;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.app.ActivityCompat;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MainActivity;
import com.obnovan.bar.driver.customs.CustomDialogManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AudioRecorderPanel extends MainActivity{

    public static String sharedText;
    /**
     * Non-null only while a recording runs; stopRecording and both failure branches of
     * startRecording release it and set it back to null.
     */
    private MediaRecorder recorder;
    MediaPlayer player;
    /**
     * savePath and fileName are set when a recording starts; path is copied from them only when
     * recording stops, and delete resets it to "".
     */
    String savePath = null, fileName = null, path = "";
    /**
     * True from a successful start or resume until a pause or stop; every play and pause listener
     * in both slots branches on it.
     */
    boolean playing = false;
    /**
     * Created in startPlayback after the player has started, so it exists whenever player is
     * non-null and resumePlayback can reuse it.
     */
    Handler progressHandler;
    /**
     * Replaced on each start and resume; removeCallbacks only cancels the task this field holds at
     * that moment.
     */
    private Runnable seekUpdater;
    Animation blinkAnimation;
    CustomDialogManager messenger;
    String title;
    /**
     * Stores, per permission, whether it was requested before; requestPermissions uses this to
     * tell a first request from a later denied one.
     */
    AppPreferences permissionState;
    View rootView;
    Activity activity;

    /**
     * Wires the recorder panel to views taken from provider by fixed index: 0 record, 5
     * chronometer, 3 stop, 6 layout, 7/8 and 14/15 play/pause pairs, 10 delete, 9
     * share, 11/16 seek bars, 12/17 icons switched to pause. Reordering provider breaks every cast
     * below.
     */
    public AudioRecorderPanel(String title, final ArrayList<View> provider, View rootView, Activity activity){

        messenger = new CustomDialogManager(activity);
        this.title = title;
        this.rootView = rootView;
        this.activity = activity;
        blinkAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_fade_out);
        permissionState = new AppPreferences(rootView.getContext());

        // Records only when both permissions are held; the record button keeps blinking until the
        // stop listener clears its animation.
        DelayClickListener startRecord = new DelayClickListener() {
            @Override
            public void onOneClick(View v) {
                if (hasPermissions()){
                    startRecording((Chronometer) provider.get(5));
                    v.startAnimation(blinkAnimation);
                }
                else {
                    // The request is asynchronous and does not start recording, so after granting,
                    // the user taps record again.
                    requestPermissions();
                }
            }
        };
        provider.get(0).setOnClickListener(startRecord);

        DelayClickListener stopRecord = new DelayClickListener() {
            @Override
            public void onOneClick(View v) {
                stopRecording((Chronometer) provider.get(5));
                provider.get(0).clearAnimation();
                // Built only here, so playback and delete see a new recording only after stop has
                // been tapped.
                path = savePath + "/" + fileName;
            }
        };
        provider.get(3).setOnClickListener(stopRecord);

        DelayClickListener testRecord = new DelayClickListener() {
            @Override
            public void onOneClick(View v) {
                if (playing) {
                    pausePlayback(0, (ImageView) provider.get(12), (ImageView) provider.get(17));
                } else {
                    // Slot 0 builds a fresh player on path; a tap while playing pauses instead.
                    startPlayback(0, path, provider);
                }
            }
        };
        provider.get(7).setOnClickListener(testRecord);

        DelayClickListener pauseRecord = new DelayClickListener() {
            @Override
            public void onOneClick(View v) {
                if (playing) {
                    pausePlayback(0, (ImageView) provider.get(12), (ImageView) provider.get(17));
                }
                else {
                    // Continues the existing player from its paused position instead of rebuilding
                    // it; before any start this does nothing.
                    resumePlayback(0, provider);
                }
            }
        };
        provider.get(8).setOnClickListener(pauseRecord);

        DelayClickListener shareRecord = new DelayClickListener() {
            @Override
            public void onOneClick(View v) {
                sendAudio(provider);
            }
        };
        provider.get(9).setOnClickListener(shareRecord);

        DelayClickListener deleteRecord = new DelayClickListener() {
            @Override
            public void onOneClick(View v) {
                // Before anything has played, stopPlayback only resets the icon.
                stopPlayback(0, (ImageView) provider.get(12), (ImageView) provider.get(17));
                File file = new File(path);
                if (file.exists()){
                    file.delete();
                }
                path = "";
                Chronometer record = (Chronometer) provider.get(5);
                record.setText("00:00");
                record.stop();
                provider.get(6).setVisibility(View.GONE);
                // The delete button blinks as feedback, and the posted task clears the animation
                // 1450 ms later.
                provider.get(10).startAnimation(blinkAnimation);
                Handler timer = new Handler();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        provider.get(10).clearAnimation();
                    }
                };
                timer.postDelayed(task, 1450L);
            }
        };
        provider.get(10).setOnClickListener(deleteRecord);

        DelayClickListener firstPlay = new DelayClickListener() {
            @Override
            public void onOneClick(View v) {
                if (playing) {
                    pausePlayback(1, (ImageView) provider.get(12), (ImageView) provider.get(17));
                } else {
                    // Same toggle as slot 0 but with param 1, so view 17 and seek bar 16 change;
                    // because playing is shared, a tap here while slot 0 plays pauses that
                    // playback.
                    startPlayback(1, path, provider);
                }
            }
        };
        provider.get(14).setOnClickListener(firstPlay);

        DelayClickListener secondPlay = new DelayClickListener() {
            @Override
            public void onOneClick(View v) {
                if (playing) {
                    pausePlayback(1, (ImageView) provider.get(12), (ImageView) provider.get(17));
                }
                else {
                    resumePlayback(1, provider);
                }
            }
        };
        provider.get(15).setOnClickListener(secondPlay);

    }

    private void startRecording(Chronometer chronometer) {
        // The chronometer counts from now. If prepare or start below fails, it stops again and the
        // recorder is released.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        // getExternalFilesDir gives the app-specific external directory, which stop and sendAudio
        // later join with fileName.
        savePath = activity.getExternalFilesDir("/").getAbsolutePath();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss", Locale.US);
        fileName = sdf.format(new Date()) + ".m4a";
        recorder = new MediaRecorder();
        // MediaRecorder needs the source and then the output format before the encoder, file and
        // audio settings, and prepare before start; the result is mono HE-AAC at 44,100 Hz and
        // 96,000 bit/s in an MPEG-4 container.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(savePath + "/" + fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(96000);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.i("_catchI" , e.toString());
            chronometer.stop();
            recorder.release();
            recorder = null;
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("_catchII" , e.toString());
            chronometer.stop();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Releases the recorder and nulls it, so a new one is built on the next recording. With no
     * recording going, only the chronometer stops.
     */
    private void stopRecording(Chronometer chronometer) {
        chronometer.stop();
        if (recorder == null) {
            return;
        }
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    final void stopPlayback(int param, ImageView playBtn, ImageView pauseBtn) {
        // Slot 0 resets the icon passed as playBtn and slot 1 the one passed as pauseBtn; any
        // other param changes no icon but still clears playing.
        if (param == 0){
            playBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp));
        }
        else if(param == 1){
            pauseBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp));
        }
        playing = false;
        // Nothing has played yet.
        if (player == null) {
            return;
        }
        // The player is stopped but kept, and the seek updater is taken off the handler so the
        // seek bar stops moving.
        player.stop();
        progressHandler.removeCallbacks(seekUpdater);
    }

    /**
     * Builds a new MediaPlayer on every start. On an IOException the player is released and the UI
     * stays as it is.
     */
    private void startPlayback(final int param, String filePath, final ArrayList<View> provider) {
        player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }
        // Icons change only after start succeeded; slot 0 uses view 12, slot 1 view 17.
        if (param == 0){
            ((ImageView) provider.get(12)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp));
        }
        else if(param == 1){
            ((ImageView) provider.get(17)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp));
        }
        playing = true;
        player.setOnCompletionListener(new PlaybackCompletionListener(this, param, provider));
        // The seek bar range becomes the duration in milliseconds, so progress values match player
        // positions one to one; a 12.5 s file gives max 12500.
        if (param == 0){
            ((SeekBar) provider.get(11)).setMax(player.getDuration());
        }
        else if(param == 1){
            ((SeekBar) provider.get(16)).setMax(player.getDuration());
        }
        Log.i("_seek_bar3", player.getDuration() + "");
        // The Handler binds to the calling thread's looper, the main thread for these click
        // listeners; a delay of 0 queues the first seek update for the next pass of that loop.
        progressHandler = new Handler();
        setSeekUpdater(param, (SeekBar) provider.get(11), (SeekBar) provider.get(16));
        progressHandler.postDelayed(seekUpdater,0);
        ((SeekBar) provider.get(11)).setOnSeekBarChangeListener(new PlaybackSeekListener(this,provider));
        ((SeekBar) provider.get(16)).setOnSeekBarChangeListener(new SecondPlaybackSeekListener(this,provider));
    }

    private void pausePlayback(int param, ImageView playBtn, ImageView pauseBtn) {
        // player is non-null here because the listeners call this only while playing is true, and
        // only a successful start or resume sets it.
        player.pause();
        if (param == 0){
            playBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp));
        }
        else if(param == 1){
            pauseBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp));
        }
        playing = false;
        // Stops the periodic seek updates; resume posts a new updater.
        progressHandler.removeCallbacks(seekUpdater);
    }

    private void resumePlayback(int param, final ArrayList<View> provider) {
        // Nothing has played yet.
        if (player == null) {
            return;
        }
        player.start();
        if (param == 0){
            ((ImageView) provider.get(12)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp));
        }
        else if(param == 1){
            ((ImageView) provider.get(17)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp));
        }
        playing = true;
        // A fresh updater for the current slot is posted on the handler created by the last
        // successful startPlayback.
        setSeekUpdater(param, (SeekBar) provider.get(11), (SeekBar) provider.get(16));
        progressHandler.postDelayed(seekUpdater,0);
    }

    private void setSeekUpdater(int param, SeekBar seekBar, SeekBar secondSeekBar) {
        seekUpdater = new SeekUpdateTask(this, param, seekBar, secondSeekBar);
    }

    private void sendAudio(ArrayList<View> provider){
        // Sending is offered only from KitKat (API 19); older versions get a message dialog
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads the most recently started recording from savePath and fileName, not from path.
            File file = new File(savePath + "/" + fileName);
            FileInputStream fis = null;
            try {
                // The whole file is read into memory in 2048-byte chunks; try-with-resources
                // closes the stream.
                fis = new FileInputStream(file);
                try (FileInputStream fileInputStream = fis) {
                    byte[] buffer = new byte[2048];
                    int read = 0;
                    while (true) {
                        // a failed read is logged and the last chunk is written again
                        try {
                            read = fileInputStream.read(buffer);
                            if (read < 0) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bos.write(buffer, 0, read);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // If the file is missing, the exception is only printed and the upload still starts
            // with an empty array.
            byte[] byteArray = bos.toByteArray();
            Log.i("_audio_file", byteArray.toString());
            new AudioUploadActivity(rootView.getContext(), activity, title, file, byteArray, provider).startUpload();
        }
        else {
            messenger.showMessageDialog("متأسفانه امکان ارسال صدا برای دستگاه شما فراهم نیست.");
        }
    }

    final boolean hasPermissions(){
        // Recording needs both storage write and microphone permission; each check returns
        // PERMISSION_GRANTED or PERMISSION_DENIED.
        int mStorage = androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int mAudio = androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO);
        Log.i("_permission_result", mStorage + " - " + mAudio);
        return mStorage == PackageManager.PERMISSION_GRANTED && mAudio == PackageManager.PERMISSION_GRANTED;
    }

    final void requestPermissions(){
        // The request is asynchronous: its result reaches the activity with code 1353, and the
        // checks below still see the state from before the user answers.
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1353);
        // Storage is handled first; the microphone branch runs only when storage is already
        // granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(rootView.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (permissionState.isStorage()) {
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after a denial with do-not-ask-again; the stored flag rules out the first case,
                // so here the dialog appears when the system no longer prompts.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    messenger.showSimpleDialog(rootView.getContext().getResources().getString(R.string.str_permission_storage_record_audio));
                }
            }
            // Marks storage as asked after every attempt, so the next denied attempt can reach the
            // dialog.
            permissionState.setStorage(true);
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(rootView.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (permissionState.isAudio()) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                    messenger.showSimpleDialog(rootView.getContext().getResources().getString(R.string.str_permission_record_audio));
                }
            }
            permissionState.setAudio(true);
        }
    }

}
