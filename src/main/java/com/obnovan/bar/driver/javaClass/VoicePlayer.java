/*
 * Streams one voice message through a row of player views. A tap on the play view builds a
 * MediaPlayer, prepares it asynchronously and swaps in the pause/resume view. onPrepared then
 * starts playback, sizes the seek bar to the duration and starts run, which the handler repeats
 * every 100 ms on the main thread while playing. The pause/resume view toggles playback only once
 * prepared; completion releases the player and restores the play view, so the next tap builds a
 * fresh player.
 */
package com.obnovan.bar.driver.javaClass;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.obnovan.bar.driver.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays a ticket's voice message from voiceUrl in a row's player views: views[0] the play
 * button, views[1] the pause/resume button, views[2] the seek bar and views[3] the pause/resume
 * icon. The first tap on play streams the file; at the end the row returns to its play button.
 */
public class VoicePlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, Runnable {

    final ArrayList<View> views;
    final Activity activity;
    final String voiceUrl;
    /**
     * Bound to the main looper, so the progress updates in run touch the seek bar on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    MediaPlayer player;
    /**
     * prepared gates every use of player except the first tap; playing is what keeps the run loop
     * reposting itself.
     */
    boolean prepared, playing;

    public VoicePlayer(ArrayList<View> views, Activity activity, String voiceUrl) {
        this.views = views;
        this.activity = activity;
        this.voiceUrl = voiceUrl;
        views.get(0).setOnClickListener(this);
        views.get(1).setOnClickListener(this);
        ((SeekBar) views.get(2)).setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == views.get(0)) {
            player = new MediaPlayer();
            try {
                player.setDataSource(voiceUrl);
            } catch (IOException e) {
                Log.i("_voice", e.toString());
                player.release();
                player = null;
                return;
            }
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.prepareAsync();
            views.get(0).setVisibility(View.GONE);
            views.get(1).setVisibility(View.VISIBLE);
            setIcon(R.drawable.ic_pause_circle_filled_black_24dp);
        } else if (player != null && prepared) {
            if (playing) {
                player.pause();
                playing = false;
                // Dropping the pending progress callback stops the loop; resuming posts it again,
                // so only one loop runs at a time.
                handler.removeCallbacks(this);
                setIcon(R.drawable.ic_play_circle_filled_black_24dp);
            } else {
                player.start();
                playing = true;
                handler.post(this);
                setIcon(R.drawable.ic_pause_circle_filled_black_24dp);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        ((SeekBar) views.get(2)).setMax(mp.getDuration());
        mp.start();
        playing = true;
        handler.post(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Both flags are cleared before release, so a run already queued returns at once and a
        // seek-bar change no longer reaches the released player.
        prepared = playing = false;
        handler.removeCallbacks(this);
        mp.release();
        player = null;
        ((SeekBar) views.get(2)).setProgress(0);
        views.get(0).setVisibility(View.VISIBLE);
        views.get(1).setVisibility(View.GONE);
        setIcon(R.drawable.ic_play_circle_filled_black_24dp);
    }

    /**
     * Moves the seek bar to the playback position every 100 ms while playing.
     */
    @Override
    public void run() {
        // Ends the loop without reposting once playback pauses or the player is gone.
        if (!playing || player == null) return;
        ((SeekBar) views.get(2)).setProgress(player.getCurrentPosition());
        handler.postDelayed(this, 100);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the setProgress calls in run and onCompletion arrive with fromUser
        // false and so never feed back into seekTo.
        if (fromUser && prepared) player.seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void setIcon(int drawable) {
        ((ImageView) views.get(3)).setImageDrawable(activity.getResources().getDrawable(drawable));
    }
}
