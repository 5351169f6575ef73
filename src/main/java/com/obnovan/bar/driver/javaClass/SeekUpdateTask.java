/*
 * Self-rescheduling runnable on the panel's progressHandler; each run copies the player's current
 * position to the bar and posts itself again.
 */
package com.obnovan.bar.driver.javaClass;

import android.widget.SeekBar;

/**
 * While the panel plays, moves the seek bar of player param (0 seekBar, 1 secondSeekBar) to the
 * playback position every 100 ms.
 */
class SeekUpdateTask implements Runnable {

    final AudioRecorderPanel panel;
    final int param;
    final SeekBar seekBar;
    final SeekBar secondSeekBar;

    SeekUpdateTask(AudioRecorderPanel panel, int param, SeekBar seekBar, SeekBar secondSeekBar) {
        this.panel = panel;
        this.param = param;
        this.seekBar = seekBar;
        this.secondSeekBar = secondSeekBar;
    }

    @Override
    public void run() {
        // The chain stops on the first run after playing turns false or the player becomes null,
        // so no separate cancel is needed. At 100 ms per run, the bar updates ten times a second.
        if (!panel.playing || panel.player == null) return;
        (param == 0 ? seekBar : secondSeekBar).setProgress(panel.player.getCurrentPosition());
        panel.progressHandler.postDelayed(this, 100);
    }
}
