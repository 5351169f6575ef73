/*
 * On tap, builds a tel: URI from the phone of the load's freight agent company and starts an
 * ACTION_VIEW intent, which opens the dialer with the number without placing the call.
 */
package app.driver.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.driver.models.PriorityComparator;

/**
 * Opens the dialer with the phone of the load's freight company (barbari).
 */
class BarbariCallClickListener implements View.OnClickListener {

    final PriorityComparator load;

    BarbariCallClickListener(PriorityComparator load) {
        this.load = load;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The phone is read when the tap happens, not when the listener is built.
        intent.setData(Uri.parse("tel:" + load.getFreightAgent().getCompany().getTell()));
        view.getContext().startActivity(intent);
    }
}
