/*
 * On click, asks the server over the shared socket for the current load member's private info,
 * keyed by load_id. It then shows a cancelable progress dialog, kept in the static
 * LoadDetailFragment.alertDialog where other code can reach it.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.activity.MasterNavigation;

import dmax.dialog.SpotsDialog;
import org.json.JSONException;
import org.json.JSONObject;

class MemberInfoClickListener implements View.OnClickListener {
    final LoadDetailFragment owner;

    MemberInfoClickListener(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        JSONObject params = new JSONObject();
        try {
            // If building the params fails, the emit is skipped but the progress dialog is still
            // shown.
            params.put("load_id", owner.currentLoad.getLoadId());
            MasterNavigation.socket.emit("get_member_private_info", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SpotsDialog.Builder builder = new SpotsDialog.Builder();
        builder.setContext(owner.getContext());
        builder.setMessage("در حال دریافت اطلاعات");
        builder.setCancelable(true);
        LoadDetailFragment.alertDialog = builder.build();
        LoadDetailFragment.alertDialog.show();
    }
}
