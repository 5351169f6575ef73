/*
 * Fills the member profile screen on the UI thread from a member-profile socket payload.
 * StaticDataLoader.loadMemberProfile parses the payload into StaticDataLoader.memberProfile, and
 * the values are written into static views of MemberProfileFragment.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.TextFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.driver.models.MemberProfileModel;
import app.driver.screens.MemberProfileFragment;

class MemberProfileRunnable implements Runnable {
    final MemberProfileListener listener;
    final Object[] args;

    MemberProfileRunnable(MemberProfileListener memberListener, Object[] objects) {
        listener = memberListener;
        args = objects;
    }

    @Override
    public void run() {
        Log.i("_mem_profile", args[0].toString());
        StaticDataLoader.loadMemberProfile(args[0].toString());
        MemberProfileModel memberProfile = StaticDataLoader.memberProfile;

        // One try with an ignored catch wraps every view update, so any exception silently stops
        // the updates that follow it.
        try {
            // The avatar follows the driver-profile rules: null keeps the current image, the
            // string "null" shows the default icon, and any other name loads
            // <server_url>uploaded_profile_images/<name>.jpg at the img_resize size.
            if (memberProfile.getProfileImage() != null) {
                if (!memberProfile.getProfileImage().equals("null")) {
                    String bgString = listener.activity.getResources().getString(R.string.server_url) + "uploaded_profile_images/" + memberProfile.getProfileImage() + ".jpg";
                    RequestCreator requestCreator = Picasso.get().load(bgString);
                    requestCreator.resize(listener.activity.getResources().getInteger(R.integer.img_resize_width), listener.activity.getResources().getInteger(R.integer.img_resize_height));
                    requestCreator.placeholder(listener.activity.getResources().getDrawable(R.drawable.placeholder));
                    requestCreator.into(MemberProfileFragment.avatarView);
                } else MemberProfileFragment.avatarView.setImageDrawable(listener.activity.getResources().getDrawable(R.drawable.icon_profile));
            }

            MemberProfileFragment.ratingBar.setRating((float) memberProfile.getRating());
            MemberProfileFragment.statusView.setText(memberProfile.getStatus());
            MemberProfileFragment.joinDateView.setText(TextFormatter.formatDateTime(memberProfile.getJoinDate()));
            MemberProfileFragment.totalLoadsView.setText(String.valueOf(memberProfile.getTotalLoads()));
            MemberProfileFragment.successLoadsView.setText(String.valueOf(memberProfile.getSuccessLoads()));
            // The about text is set as returned, with no fallback label for a missing value.
            MemberProfileFragment.aboutView.setText(memberProfile.getAbout());

            // The name is set only when memberType is "my_load"; for other types nameView keeps
            // its text. A null memberType throws into the ignored catch after all the fields above
            // are already set.
            if (MemberProfileFragment.memberType.equals("my_load"))
                MemberProfileFragment.nameView.setText(memberProfile.getFirstName() + " " + memberProfile.getLastName());

        } catch (Exception ignored) {
        }
    }

}
