/*
 * Handles taps on VehicleInfoFragment's sixth certificate image, which maps to index 5 of
 * certificateImagePaths. A null path means the slot is empty, and the picker is launched with
 * request code 200. A stored path shows a DeleteImageSheet tagged delete for that slot.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class DocsSlot5Listener implements View.OnClickListener{
    final VehicleInfoFragment parent;

    DocsSlot5Listener (VehicleInfoFragment parent){this.parent=parent;}

    @Override
    public void onClick(View view) {

        String pic=VehicleInfoFragment.certificateImagePaths[5];

        if (pic == null){

            // The static ImagePicker.source is set just before the picker intent is built and
            // started.
            ImagePicker.source="docs";

            parent.startActivityForResult(parent.imagePicker.getPickIntent(VehicleInfoFragment.ivCertificate6,VehicleInfoFragment.certificateImagePaths,5),200);

       }else {
            VehicleInfoFragment.uploadLoader=new DeleteImageSheet("docs",VehicleInfoFragment.ivCertificate6,VehicleInfoFragment.certificateImagePaths,5);
            VehicleInfoFragment.uploadLoader.show(parent.getFragmentManager(),"delete");
        }
    }
}
