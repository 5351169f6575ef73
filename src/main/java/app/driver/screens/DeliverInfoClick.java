/*
 * Opens LoadDetailFragment's confirm dialog for the current load, with the action key "deliver"
 * and three fixed message texts, so the delivery step is confirmed through that dialog.
 */
package app.driver.screens;

import android.view.View;

class DeliverInfoClick implements View.OnClickListener {

    final LoadDetailFragment outer;

    DeliverInfoClick(LoadDetailFragment refer){ outer = refer; }

    @Override
    public void onClick(View v) {
        // The action key and the load come first, then the three texts in a fixed order.
        outer.messageDialog.showConfirmDialog("deliver",outer.currentLoad,"\u0627\u06af\u0631 \u062a\u0648\u0636\u06cc\u062d\u0627\u062a\u06cc \u062f\u0631\u0645\u0648\u0631\u062f \u062a\u062e\u0644\u06cc\u06c0 \u0628\u0627\u0631 \u062f\u0627\u0631\u06cc\u062f \u06cc\u0627\u062f\u062f\u0627\u0634\u062a \u06a9\u0646\u06cc\u062f","\u0628\u0631\u0627\u06cc \u062a\u0623\u06cc\u06cc\u062f \u062a\u062e\u0644\u06cc\u0647 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u06a9\u0627\u0645\u06cc\u0648\u0646 \u0631\u0627 \u0628\u0647 \u0645\u0642\u0635\u062f \u0628\u0631\u0633\u0627\u0646\u06cc\u062f!","\u062a\u0623\u06cc\u06cc\u062f \u0634\u062f .");
    }
}
