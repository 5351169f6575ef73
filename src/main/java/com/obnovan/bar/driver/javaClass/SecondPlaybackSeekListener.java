/*
 * Adds nothing to PlaybackSeekListener. The seek bar it is attached to decides which bar it
 * follows, and it seeks the same panel.player.
 */
package com.obnovan.bar.driver.javaClass;

import android.view.View;

import java.util.ArrayList;

/**
 * Dragging the seek bar of the panel after sending (views[16]) moves playback there, as the one
 * before sending does.
 */
class SecondPlaybackSeekListener extends PlaybackSeekListener {

    SecondPlaybackSeekListener(AudioRecorderPanel panel, ArrayList<View> views) {
        super(panel, views);
    }
}
