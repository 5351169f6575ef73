package app.ui.adapter;

import android.view.View;

import h.a.b_2;
import h.a.d_2;

class CoordinatesClickListener implements View.OnClickListener {
    final DestinationAdapter.DestinationHolder holder;
    final d_2 params;

    CoordinatesClickListener(DestinationAdapter.DestinationHolder holder, d_2 params) {
        this.holder = holder;
        this.params = params;
    }

    /**
     * Opens the map at the "lat" and "long" values of params. If reading them throws b_2, the
     * stack trace is printed and no map opens.
     */
    @Override
    public void onClick(View view) {
        try {
            holder.openMap(params.c("lat"), params.c("long"));
        } catch (b_2 e) {
            e.printStackTrace();
        }

    }
}
