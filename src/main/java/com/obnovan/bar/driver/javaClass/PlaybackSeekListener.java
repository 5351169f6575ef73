/*
 * Seek listener for the panel's first seek bar; it only forwards user drags to the panel's current
 * player.
 */
package com.obnovan.bar.driver.javaClass;

import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;

/**
 * Dragging the seek bar of the panel before sending (views[11]) moves playback there.
 */
class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {

    final AudioRecorderPanel panel;
    final ArrayList<View> views;

    PlaybackSeekListener(AudioRecorderPanel panel, ArrayList<View> views) {
        this.panel = panel;
        this.views = views;
    }

    /**
     * fromUser stops the periodic setProgress calls from SeekUpdateTask from seeking the player
     * onto its own position. Without a player, a drag only moves the bar.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress is in milliseconds, since the bar's max is the duration.
        if (fromUser && panel.player != null) panel.player.seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
