/*
 * Click listener for the first certificate image slot on the vehicle info screen, tied to index 0
 * of VehicleInfoFragment.certificateImagePaths and to the ivCertificate1 view.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class DocsSlot0ClickListener implements View.OnClickListener {
    final VehicleInfoFragment owner;

    DocsSlot0ClickListener(VehicleInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
                    // empty slot: pick a new image, otherwise offer to delete the current one
                    if( VehicleInfoFragment.certificateImagePaths[0] == null ) {
                        // imageType is a static field on ImagePicker, so it is set before the
                        // picker starts; 200 is the request code the fragment's result callback
                        // will receive.
                        ImagePicker.imageType = "docs";
                        owner.startActivityForResult(owner.imagePicker.createPickIntent(VehicleInfoFragment.ivCertificate1, VehicleInfoFragment.certificateImagePaths, 0), 200);
                    }else {
                        // The sheet is stored in the static uploadLoader, replacing any earlier
                        // sheet, and gets the same view, path array and index as the picker
                        // branch.
                        VehicleInfoFragment.uploadLoader = new DeleteImageSheet("docs", VehicleInfoFragment.ivCertificate1, VehicleInfoFragment.certificateImagePaths, 0);
                        VehicleInfoFragment.uploadLoader.show(owner.getFragmentManager(), "delete");
                    }
            }
    }
