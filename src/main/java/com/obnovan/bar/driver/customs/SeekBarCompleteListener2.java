/*
 * Slide-to-confirm listener for a seek bar. When the user drags the bar to 100, it shows the given
 * text and disables the bar. It then posts the action to run two seconds later and sets the static
 * CustomDialogManager.agreed flag. Touch start and stop are ignored.
 */
package com.obnovan.bar.driver.customs;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarCompleteListener2 implements SeekBar.OnSeekBarChangeListener {

    final CustomDialogManager dialog;
    final TextView label;
    final String text;
    final Runnable action;

    SeekBarCompleteListener2(CustomDialogManager dialog, TextView label, String text, Runnable action){
        this.dialog = dialog;
        this.label = label;
        this.text = text;
        this.action = action;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
        if (b) {
            // Only user-driven changes count. Any user value below 100 clears agreed, while
            // programmatic progress changes leave it untouched.
            if (value == 100) {
                label.setText(text);
                seekBar.setEnabled(false);

                // The no-argument Handler binds to the calling thread's looper, here the UI thread
                // that delivers seek bar callbacks.
                final Handler handler = new Handler();
                handler.removeCallbacks(action);
                handler.postDelayed(action, 2000);
                CustomDialogManager.agreed = true;
            } else
                CustomDialogManager.agreed = false;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
