/*
 * Click handler for the third certificate image slot (index 2) on the vehicle-info screen. An
 * empty slot starts an image pick, and a filled one opens the delete sheet.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class ThirdDocumentPickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;

    ThirdDocumentPickListener(VehicleInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.imagePicker is reused, not built, so it must already exist. The result returns
        // with request code 200, the same code the other slots use.
        if (VehicleInfoFragment.certificateImagePaths[2] == null) {
            ImagePicker.imageType = "docs";
            fragment.startActivityForResult(fragment.imagePicker.buildIntent(VehicleInfoFragment.ivCertificate3,
                    VehicleInfoFragment.certificateImagePaths, 2), 200);
        } else {
            // The sheet receives the same image view, path array and index 2 as the pick branch.
            VehicleInfoFragment.uploadLoader = new DeleteImageSheet("docs", VehicleInfoFragment.ivCertificate3,
                    VehicleInfoFragment.certificateImagePaths, 2);
            VehicleInfoFragment.uploadLoader.show(fragment.getFragmentManager(), "delete");
        }
    }
}
