/*
 * Downloads a URL with the system DownloadManager into a file named "Dummy" in the app's external
 * files directory. The constructor first registers a DownloadCompleteReceiver for
 * ACTION_DOWNLOAD_COMPLETE, then enqueues the request and stores the returned id in downloadId,
 * where the receiver reads it. Every context comes from the static
 * LoadDetailFragment.dialogRootView, so that view must be set before construction.
 */
package com.obnovan.bar.driver.javaClass;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import app.driver.screens.LoadDetailFragment;

import java.io.File;

public class FileDownloader {

    long downloadId;

    public FileDownloader(String url){
        BroadcastReceiver onComplete = new DownloadCompleteReceiver(this);
        LoadDetailFragment.dialogRootView.getContext().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        enqueueDownload(url);
    }

    private void enqueueDownload(String url){
        File downloadPath = new File(LoadDetailFragment.dialogRootView.getContext().getExternalFilesDir(null), "Dummy");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle("بارنامه")
                .setDescription("در حال دانلود")
                .setNotificationVisibility(1)
                .setDestinationUri(Uri.fromFile(downloadPath))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);
        DownloadManager downloadManager = (DownloadManager) LoadDetailFragment.dialogRootView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id identifies this download in DownloadManager queries and completion
        // broadcasts.
        downloadId = downloadManager.enqueue(request);
    }
}
