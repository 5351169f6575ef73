/*
 * Builds the load's PDF address as server_url + "pdfs/" + id + ".pdf" and passes it to
 * FileDownloader; for id 42 the path ends in pdfs/42.pdf.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.FileDownloader;

class OpenPdfClick implements View.OnClickListener {

    final LoadDetailFragment outer;

    OpenPdfClick(LoadDetailFragment refer){ outer = refer; }

    @Override
    public void onClick(View v) {
        LoadDetailFragment.dialogRootView = v;
        String filePath = v.getResources().getString(R.string.server_url) + "pdfs/" + outer.currentLoad.getId() + ".pdf";
        new FileDownloader(filePath);
    }
}
