/*
 * Runs once per second on state.handler to count a notification's timeout down, rewriting the
 * timer text and the tap intent's time_out extra on each tick. When the count reaches zero it
 * cancels that notification and drops its id from the service's shared pending queue. It then
 * posts the shared notification under the queue's next head, which becomes the service's current
 * id.
 */
package com.obnovan.bar.driver.service;

import android.app.PendingIntent;
import android.util.Log;

import com.obnovan.bar.driver.R;

class CountdownTimerTask implements Runnable {
    final MyService.NotificationTimer state;

    CountdownTimerTask(MyService.NotificationTimer state) {
        this.state = state;
    }

    @Override
    public void run() {
        // Rescheduling comes first, so the next tick is already queued when the expiry branch
        // runs.
        state.handler.postDelayed(this, 1000);
        state.timeoutMs -= 1000;
        state.service.masterIntent.putExtra("time_out", state.timeoutMs);
        state.service.notificationManagerCompat.addNextIntent(state.service.masterIntent);
        PendingIntent resultPendingIntent = state.service.notificationManagerCompat.getPendingIntent(state.notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        state.builder.setContentIntent(resultPendingIntent);
        if (state.timeoutMs > 0) {
            // The cast applies to timeoutMs before the division, so 2500 ms shows as 2.
            int remainingSeconds = (int) state.timeoutMs / 1000;
            state.views.setTextViewText(R.id.tv_timer, String.valueOf(remainingSeconds));
            Log.i("_timer", String.valueOf(remainingSeconds));
            if (state.isNotificationActive(state.notificationId))
                state.service.notificationManager.notify(state.notificationId, state.notification);
        } else {
            state.service.notificationManager.cancel(state.notificationId);
            state.handler.removeCallbacks(state.timeoutTask);
            // Boxed so the id is removed by value.
            state.service.pendingNotificationIds.remove(Integer.valueOf(state.notificationId));
            Log.i("_ntf_to_show2", state.notificationId + " removed, new idsToShow => " + state.service.pendingNotificationIds.toString());
            if (!state.service.pendingNotificationIds.isEmpty()) {
                state.service.notificationManager.notify(state.service.pendingNotificationIds.peek()
                        , state.notification);
                state.service.currentNotificationId = state.service.pendingNotificationIds.peek();
                Log.i("_current_ntf_id1", "" + state.service.currentNotificationId);
                Log.i("_ntf_to_show3", state.service.pendingNotificationIds.peek() + " is selected");
            }
        }

    }
}
