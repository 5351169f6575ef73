/*
 * Click handler for the profile photo: with no photo URL on record it starts picking a new image,
 * otherwise it opens a sheet for deleting the current one.
 */
package app.driver.screens;

import android.os.Build;
import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class ProfileClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    ProfileClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (HomeFragment.profileImageUrl.isEmpty()) {
            // From API 23 (M) the owner's pickProfileImage runs; below that an ImagePicker is
            // built for "profile" and its intent is started with request code 200, which the
            // fragment's result callback receives.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.owner.pickProfileImage();
            } else {
                ProfileFragment profileFragment = this.owner;
                profileFragment.imagePicker = new ImagePicker(profileFragment.getContext(), this.owner.getActivity(), "profile");
                ImagePicker.pickerType = "profile";
                ProfileFragment profileFragment2 = this.owner;
                profileFragment2.startActivityForResult(profileFragment2.imagePicker.createIntent(profileFragment2.profileImage, ProfileFragment.imagePaths, 0), 200);
            }
        } else {
            // The same DeleteImageSheet is stored in both static fields, then shown under the tag
            // "delete".
            ProfileFragment.dialog = HomeFragment.driverRank = new DeleteImageSheet("profile", this.owner.profileImage, ProfileFragment.imagePaths, 0);
            ProfileFragment.dialog.show(this.owner.getFragmentManager(), "delete");
        }
    }
}
