/*
 * Listens for the system download-complete broadcast on behalf of a FileDownloader; onReceive
 * reads the broadcast's download id and the owner's queued id but takes no further action.
 */
package com.obnovan.bar.driver.javaClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final FileDownloader owner;

    DownloadCompleteReceiver(FileDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // the received id is not compared with the queued download
        intent.getLongExtra("extra_download_id", -1L);
        long downloadId = this.owner.downloadId;
    }
}
