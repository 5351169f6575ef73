/*
 * Handles taps on VehicleInfoFragment's fifth certificate image, which maps to index 4 of the
 * static certificateImagePaths array. When that entry is null, the image picker is started for the
 * slot. Otherwise a DeleteImageSheet for the same view, array and index is shown and kept in
 * uploadLoader.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class DocsSlot4Listener implements View.OnClickListener{
    final VehicleInfoFragment parent;

    DocsSlot4Listener (VehicleInfoFragment parent){this.parent=parent;}

    @Override
    public void onClick(View view) {

        String pic=VehicleInfoFragment.certificateImagePaths[4];

        if (pic == null){

            ImagePicker.source="docs";

            // Request code 200 is the same one the other certificate slots use, so the fragment's
            // result handling is shared among them.
            parent.startActivityForResult(parent.imagePicker.getPickIntent(VehicleInfoFragment.ivCertificate5,VehicleInfoFragment.certificateImagePaths,4),200);

        }else {
            VehicleInfoFragment.uploadLoader =new DeleteImageSheet("docs",VehicleInfoFragment.ivCertificate5,VehicleInfoFragment.certificateImagePaths,4);
            VehicleInfoFragment.uploadLoader.show(parent.getFragmentManager(),"delete");
        }
    }
}
