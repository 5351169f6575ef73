/*
 * Click handler for the front image slot of the vehicle card. When slot 0 of the shared path array
 * is empty it launches an image pick; otherwise it offers a sheet to delete the picked image.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class CardFrontClickListener implements View.OnClickListener
{
    final VehicleInfoFragment owner;

    CardFrontClickListener(VehicleInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (VehicleInfoFragment.cardImagePaths[0] == null)
        {
            // The image type is set on the shared picker state before the intent is built, and
            // request code 200 delivers the result to the owner fragment's onActivityResult.
            ImagePicker.imageType = "docs";
            owner.startActivityForResult(owner.imagePicker.createPickIntent(VehicleInfoFragment.ivVehicleCardFront, VehicleInfoFragment.cardImagePaths, 0), 200);
        } else
        {
            // Kept in a static field of VehicleInfoFragment, so the sheet stays reachable after
            // this handler returns.
            VehicleInfoFragment.uploadLoader = new DeleteImageSheet("docs", VehicleInfoFragment.ivVehicleCardFront, VehicleInfoFragment.cardImagePaths, 0);
            VehicleInfoFragment.uploadLoader.show(owner.getFragmentManager(), "delete");
        }
    }
}
