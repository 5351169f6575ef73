/*
 * Click listener for vehicle image slot index 5, which pairs with the ivVehicle6 view and element
 * 5 of VehicleInfoFragment.vehicleImagePaths.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class VehicleSlot5ClickListener implements View.OnClickListener {
    final VehicleInfoFragment owner;

    VehicleSlot5ClickListener(VehicleInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
                    // empty slot: pick a new image, otherwise offer to delete the current one
                    if( VehicleInfoFragment.vehicleImagePaths[5] == null ) {
                        // imageType is a static field on ImagePicker and is set before the picker
                        // starts; 200 is the request code the fragment's result callback will
                        // receive.
                        ImagePicker.imageType = "vehicle";
                        owner.startActivityForResult(owner.imagePicker.createPickIntent(VehicleInfoFragment.ivVehicle6, VehicleInfoFragment.vehicleImagePaths, 5), 200);
                    }else {
                        // The sheet is stored in the static uploadLoader, replacing any earlier
                        // sheet, with the same view, path array and index as the picker branch.
                        VehicleInfoFragment.uploadLoader = new DeleteImageSheet("vehicle", VehicleInfoFragment.ivVehicle6, VehicleInfoFragment.vehicleImagePaths, 5);
                        VehicleInfoFragment.uploadLoader.show(owner.getFragmentManager(), "delete");
                    }
            }
    }
