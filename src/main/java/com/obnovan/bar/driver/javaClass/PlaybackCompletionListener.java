/*
 * Completion handler attached to a MediaPlayer of the recorder panel. views is the panel's indexed
 * view list: 12 and 17 are the two play icons, and 11 and 16 are the two seek bars.
 */
package com.obnovan.bar.driver.javaClass;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.ArrayList;

/**
 * When a recording has played to its end, the panel of player param (0 before sending, 1 after)
 * shows its play icon again and its seek bar goes back to the start.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioRecorderPanel panel;
    final int param;
    final ArrayList<View> views;

    PlaybackCompletionListener(AudioRecorderPanel panel, int param, ArrayList<View> views) {
        this.panel = panel;
        this.param = param;
        this.views = views;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Both icons go to stopPlayback whichever player ended, but only the seek bar of this
        // param is reset.
        panel.stopPlayback(param, (ImageView) views.get(12), (ImageView) views.get(17));
        ((SeekBar) views.get(param == 0 ? 11 : 16)).setProgress(0);
    }
}
