/*
 * Handles taps on the fourth vehicle photo: if slot 3 of VehicleInfoFragment.vehicleImagePaths is
 * empty, it opens the picker for ivVehicle4; if it is filled, it opens a DeleteImageSheet for it.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class FourthVehiclePhotoClickListener implements View.OnClickListener
{
    final VehicleInfoFragment host;

    FourthVehiclePhotoClickListener(VehicleInfoFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        // A null path is what marks the slot as empty.
        if (VehicleInfoFragment.vehicleImagePaths[3] == null)
        {
            // Set on every tap, since imageType is static and ProfileFragment also writes it.
            ImagePicker.imageType = "vehicle";
            host.startActivityForResult(host.imagePicker.getPickIntent(VehicleInfoFragment.ivVehicle4, VehicleInfoFragment.vehicleImagePaths, 3), 200);
        }
        else
        {
            VehicleInfoFragment.uploadLoader = new DeleteImageSheet("vehicle", VehicleInfoFragment.ivVehicle4, VehicleInfoFragment.vehicleImagePaths, 3);
            VehicleInfoFragment.uploadLoader.show(host.getFragmentManager(), "delete");
        }
    }
}
