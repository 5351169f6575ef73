/*
 * Shows a member's public profile. Creating the view binds its widgets to public static fields, so
 * code outside the fragment can fill them in. It then emits get_member_public_profile over the
 * shared socket with an id chosen by memberType. memberType has to be set before the fragment is
 * created; MemberDetailClickListener, for example, sets "my_load" and puts the id in
 * LoadDetailFragment.screenMode.
 */
package app.driver.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberProfileFragment extends Fragment {
    /**
     * These statics are reassigned each time a view is created, so they always point at the most
     * recently created profile view.
     */
    public static TextView nameView, statusView, joinDateView, totalLoadsView, successLoadsView, aboutView;
    public static RatingBar ratingBar;
    public static ImageView avatarView;
    public static String memberType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vc = inflater.inflate(R.layout.more_detail_member, container, false);
        // The root takes focus so that hardware key events reach the PopBackKeyListener attached
        // below.
        vc.setFocusableInTouchMode(true);
        vc.requestFocus();
        vc.setOnKeyListener(new PopBackKeyListener(this));

        nameView = (TextView) vc.findViewById(R.id.tv_user_name);
        statusView = (TextView) vc.findViewById(R.id.tv_status_ans);
        joinDateView = (TextView) vc.findViewById(R.id.tv_join_date_ans);
        totalLoadsView = (TextView) vc.findViewById(R.id.tv_tv_all_load_request_ans);
        successLoadsView = (TextView) vc.findViewById(R.id.tv_success_loads_ans);
        aboutView = (TextView) vc.findViewById(R.id.tv_about_member_ans);
        ratingBar = (RatingBar) vc.findViewById(R.id.rating_bar_user_score);
        avatarView = (ImageView) vc.findViewById(R.id.iv_user);

        JSONObject params = new JSONObject();
        try {
            // "load" takes the id from LoadDetailFragment2.sessionToken and "my_load" from
            // LoadDetailFragment.screenMode. Any other value emits an object with no id. A null
            // memberType throws a NullPointerException, which the JSONException handler does not
            // catch.
            if (memberType.equals("load"))
                params.put("id", LoadDetailFragment2.sessionToken);
            else if (memberType.equals("my_load"))
                params.put("id", LoadDetailFragment.screenMode);
            MasterNavigation.socket.emit("get_member_public_profile", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vc;
    }
}
