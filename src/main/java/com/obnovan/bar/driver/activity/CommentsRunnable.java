/*
 * UI-thread task for a comments socket event that logs the raw payload and passes its string form
 * to StaticDataLoader.loadComments.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class CommentsRunnable implements Runnable {
    final MasterNavigationEventListener listener;
    final Object[] args;
    CommentsRunnable(MasterNavigationEventListener navigationEventListener, Object[] objects){
        listener = navigationEventListener;
        args = objects;
    }
    @Override
    public void run() {
        Log.i("_comments", args[0].toString());
        // args[0] must be non-null, because toString is called on it both here and in the log line
        // above.
        StaticDataLoader.loadComments(args[0].toString());
    }
}
