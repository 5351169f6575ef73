/*
 * Handles taps on the second vehicle photo: if slot 1 of VehicleInfoFragment.vehicleImagePaths is
 * empty, it opens the picker for ivVehicle2; if it is filled, it opens a DeleteImageSheet for it.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class SecondVehiclePhotoClickListener implements View.OnClickListener
{
    final VehicleInfoFragment host;

    SecondVehiclePhotoClickListener(VehicleInfoFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        // A null path is what marks the slot as empty.
        if (VehicleInfoFragment.vehicleImagePaths[1] == null)
        {
            // Set on every tap, since imageType is static and ProfileFragment also writes it.
            ImagePicker.imageType = "vehicle";
            host.startActivityForResult(host.imagePicker.getPickIntent(VehicleInfoFragment.ivVehicle2, VehicleInfoFragment.vehicleImagePaths, 1), 200);
        }
        else
        {
            VehicleInfoFragment.uploadLoader = new DeleteImageSheet("vehicle", VehicleInfoFragment.ivVehicle2, VehicleInfoFragment.vehicleImagePaths, 1);
            VehicleInfoFragment.uploadLoader.show(host.getFragmentManager(), "delete");
        }
    }
}
