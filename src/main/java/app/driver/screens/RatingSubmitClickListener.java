/*
 * Sends the driver's rating for the current load over the socket, then switches to a new
 * LoadDetailFragment. The star value, the comment from AddCommentFragment and the ids selected in
 * RatingAdapter all come from static fields, so those screens must be set up before the tap.
 */
package app.driver.screens;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;

import app.ui.adapter.RatingAdapter;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;

class RatingSubmitClickListener implements View.OnClickListener {
    final RatingFragment host;

    RatingSubmitClickListener(RatingFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        RatingFragment.rating = host.ratingBar.getRating();
        CustomDialogManager alertDialog = new CustomDialogManager(host.getActivity());
        // Below one star, only the message dialog appears: nothing is sent and the screen stays.
        if (RatingFragment.rating < 1)
            alertDialog.showMessageDialog("روی ستاره ها را لمس کرده و امتیاز خود را ثبت کنید .");
        else {
            JSONObject json = new JSONObject();

            try {

                json.put("load_id", LoadDetailFragment.loadId);
                json.put("comment", AddCommentFragment.commentField.getText().toString());
                json.put("rate", RatingFragment.rating);


                // The array holds one object per selected id, so two selected ids give two
                // entries, each of the form {"sample_id": id}.
                JSONArray samples = new JSONArray();
                for (int i = 0; i < RatingAdapter.selectedRatings.size(); i++) {
                    JSONObject m = new JSONObject();
                    m.put("sample_id", RatingAdapter.selectedRatings.get(i));
                    samples.put(m);
                }
                json.put("samples", samples);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The data is sent as the rate_member event before the screen switches; the log
            // afterwards shows the JSON that was sent.
            MasterNavigation.socket.emit("rate_member", json);
            LoadDetailFragment loadDetailFragment = new LoadDetailFragment();
            FragmentTransaction fragmentTransaction = host.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
            fragmentTransaction.replace(R.id.frame_layout_content, loadDetailFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            Log.i("_r_json", json.toString());

        }
    }
}
