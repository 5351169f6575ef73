/*
 * Seek-bar listener. When the user drags the bar to exactly 100, it shows the message, disables
 * the bar, posts the callback to run after 2000 ms and sets the static CustomDialogManager.agreed
 * to true. Any other value the user sets makes agreed false.
 */
package com.obnovan.bar.driver.customs;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarCompleteListener implements SeekBar.OnSeekBarChangeListener {
    final CustomDialogManager dialog;
    final TextView label;
    final String message;
    final Runnable callback;

    SeekBarCompleteListener(CustomDialogManager dialog,
                            TextView label, String message, Runnable runnable) {
        this.dialog = dialog;
        this.label = label;
        this.message = message;
        this.callback = runnable;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are ignored, so setProgress leaves agreed as it was.
        if(fromUser){
            if(progress==100){
                label.setText(message);
                // Disabling stops further drags, so a later user move cannot reset agreed to false
                // before the callback runs.
                seekBar.setEnabled(false);
                // new Handler() binds to the calling thread's Looper, which is the UI thread for
                // seek-bar callbacks.
                Handler handler = new Handler();
                handler.removeCallbacks(callback);
                handler.postDelayed(callback,2000);
                CustomDialogManager.agreed=true;
            }else{
                CustomDialogManager.agreed=false;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
