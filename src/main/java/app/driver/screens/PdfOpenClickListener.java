/*
 * On click, stores the clicked view in LoadDetailFragment.dialogRootView. It then builds
 * server_url + "pdfs/" + the current load's id + ".pdf" and hands that URL to a new
 * FileDownloader.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.FileDownloader;

class PdfOpenClickListener implements View.OnClickListener {
    final LoadDetailFragment fragment;

    PdfOpenClickListener(LoadDetailFragment instance) { fragment = instance; }

    @Override
    public void onClick(View v) {
        LoadDetailFragment.dialogRootView=v;
        String url= v.getResources().getString(R.string.server_url) + "pdfs/" + fragment.currentLoad.getId() + ".pdf";
        new FileDownloader(url);
    }
}
