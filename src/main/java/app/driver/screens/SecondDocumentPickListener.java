/*
 * Click handler for the second certificate image slot (index 1) on the vehicle-info screen. An
 * empty slot starts an image pick, and a filled one opens the delete sheet.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class SecondDocumentPickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;

    SecondDocumentPickListener(VehicleInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unlike the national-card handler, this reuses fragment.imagePicker without building one,
        // so that picker must already exist. The result returns with request code 200.
        if (VehicleInfoFragment.certificateImagePaths[1] == null) {
            ImagePicker.imageType = "docs";
            fragment.startActivityForResult(fragment.imagePicker.buildIntent(VehicleInfoFragment.ivCertificate2,
                    VehicleInfoFragment.certificateImagePaths, 1), 200);
        } else {
            // The sheet receives the same image view, path array and index 1 as the pick branch.
            VehicleInfoFragment.uploadLoader = new DeleteImageSheet("docs", VehicleInfoFragment.ivCertificate2,
                    VehicleInfoFragment.certificateImagePaths, 1);
            VehicleInfoFragment.uploadLoader.show(fragment.getFragmentManager(), "delete");
        }
    }
}
