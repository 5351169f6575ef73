/*
 * Handles taps on VehicleInfoFragment's fourth certificate image, which is backed by index 3 of
 * the shared static certificateImagePaths array. An empty slot sets ImagePicker.source to docs and
 * launches the picker for that slot. A filled slot opens a DeleteImageSheet for it instead, stored
 * in the static uploadLoader.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class DocsOpenListener implements View.OnClickListener {
    final VehicleInfoFragment parent;
    DocsOpenListener (VehicleInfoFragment parent){this.parent=parent;}
    @Override
    public void onClick(View view) {

        String pic=VehicleInfoFragment.certificateImagePaths[3];

        if (pic == null){

            ImagePicker.source="docs";

            // The picker's result returns through the fragment's onActivityResult with request
            // code 200.
            parent.startActivityForResult(parent.imagePicker.getPickIntent(VehicleInfoFragment.ivCertificate4,VehicleInfoFragment.certificateImagePaths,3),200);

        }else {
            VehicleInfoFragment.uploadLoader=new DeleteImageSheet("docs",VehicleInfoFragment.ivCertificate4,VehicleInfoFragment.certificateImagePaths,3);
            VehicleInfoFragment.uploadLoader.show(parent.getFragmentManager(),"delete");
        }
    }
}
