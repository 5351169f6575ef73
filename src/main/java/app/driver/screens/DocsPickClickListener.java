/*
 * Toggles the back vehicle-card image, slot 1 of the shared cardImagePaths array, between picking
 * and deleting. An empty slot opens the image picker, and a filled slot opens a DeleteImageSheet
 * for that slot.
 */
package app.driver.screens;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class DocsPickClickListener implements View.OnClickListener {

    final VehicleInfoFragment owner;

    DocsPickClickListener(VehicleInfoFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (VehicleInfoFragment.cardImagePaths[1] == null) {
            // imageType is a static on ImagePicker, so this marks the pending pick as "docs"
            // before the picker intent is built.
            ImagePicker.imageType = "docs";
            Intent intent = owner.imagePicker.createIntent(VehicleInfoFragment.ivVehicleCardBack, VehicleInfoFragment.cardImagePaths, 1);
            // Request code 200 is the value the owner's activity-result handling receives for this
            // pick.
            owner.startActivityForResult(intent, 200);
        } else {
            // The sheet is kept in a static field of VehicleInfoFragment and replaces any earlier
            // sheet stored there.
            VehicleInfoFragment.uploadLoader = new DeleteImageSheet("docs", VehicleInfoFragment.ivVehicleCardBack, VehicleInfoFragment.cardImagePaths, 1);
            VehicleInfoFragment.uploadLoader.show(owner.getFragmentManager(), "delete");
        }
    }
}
