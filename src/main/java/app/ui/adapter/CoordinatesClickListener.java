package app.ui.adapter;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class CoordinatesClickListener implements View.OnClickListener {
    final DestinationAdapter.DestinationHolder holder;
    final JSONObject params;

    CoordinatesClickListener(DestinationAdapter.DestinationHolder holder, JSONObject params) {
        this.holder = holder;
        this.params = params;
    }

    /**
     * Opens the map at the "lat" and "long" values of params. If reading them throws JSONException, the
     * stack trace is printed and no map opens.
     */
    @Override
    public void onClick(View view) {
        try {
            holder.openMap(params.getDouble("lat"), params.getDouble("long"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
