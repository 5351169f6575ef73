package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;

/**
 * Builds the full image URL for the sheet's image and shows it enlarged, then dismisses the sheet.
 * The folder follows category; for example, "vehicle" with name n1 gives server_url +
 * "uploaded_vehicle_images/n1.jpg".
 */
class UploadUrlClickListener implements View.OnClickListener {
    final DeleteImageSheet fragment;

    UploadUrlClickListener(DeleteImageSheet instance) { fragment = instance; }

    @Override
    public void onClick(View v) {
        // A category other than the three cases leaves url empty, and showBigImage still receives
        // that empty string.
        String url="";
        switch (fragment.category) {
            case "profile":
                url = fragment.getResources().getString(R.string.server_url) + "uploaded_profile_images/" + fragment.imageNames[fragment.index] + ".jpg";
                break;
            case "vehicle":
                url = fragment.getResources().getString(R.string.server_url) + "uploaded_vehicle_images/" + fragment.imageNames[fragment.index] + ".jpg";
                break;
            case "docs":
                url = fragment.getResources().getString(R.string.server_url) + "uploaded_documents/" + fragment.imageNames[fragment.index] + ".jpg";
                break;
        }
        fragment.alertHelper.showBigImage(fragment.requireContext(), url);
        // Dismissed after the image dialog is requested, so the sheet does not stay under it.
        fragment.dismiss();
    }
}
