/*
 * Handles taps on the HomeFragment profile image. With an empty stored profile URL, it opens an
 * image picker for a result with request code 200. Otherwise it shows a DeleteImageSheet for the
 * same image.
 */
package app.driver.screens;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class ProfileClickListener2 implements View.OnClickListener{

    final HomeFragment fragment;

    ProfileClickListener2(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // HomeFragment.profileImageUrl must be non-null here, since isEmpty is called on it.
        if (HomeFragment.profileImageUrl.isEmpty()) {
            fragment.imageUploader = new ImagePicker(fragment.getContext(), fragment.getActivity(), "profile");
            ImagePicker.imageType = "profile";
            Intent chooseImageIntent = fragment.imageUploader.getPickImageIntent(HomeFragment.profileImage, HomeFragment.pendingPaths, 0);
            fragment.startActivityForResult(chooseImageIntent, 200);
        } else {
            // The sheet is kept in the static driverRank field before it is shown under the tag
            // "delete".
            HomeFragment.driverRank = new DeleteImageSheet("profile", HomeFragment.profileImage, HomeFragment.pendingPaths, 0);
            HomeFragment.driverRank.show(fragment.getFragmentManager(), "delete");
        }
    }
}
