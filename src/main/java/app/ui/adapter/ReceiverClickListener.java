/*
 * On tap, dials whatever text the row's receiverPhoneView shows at that moment, as a tel: URI in
 * an ACTION_VIEW intent, so the dialer opens with the number but does not call.
 */
package app.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the phone of the destination's receiver shown in the row.
 */
class ReceiverClickListener implements View.OnClickListener {

    final DestinationAdapter.DestinationHolder holder;

    ReceiverClickListener(DestinationAdapter.DestinationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + holder.receiverPhoneView.getText().toString()));
        view.getContext().startActivity(intent);
    }
}
