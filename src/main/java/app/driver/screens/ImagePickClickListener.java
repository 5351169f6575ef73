/*
 * Opens an image picker for a DeleteImageSheet. The owner's category chooses the ImagePicker mode
 * and sets the static ImagePicker.imageType. The pick intent for the owner's imageView, imageNames
 * and index is then started with request code 200, so the result returns to the owner's
 * onActivityResult.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class ImagePickClickListener implements View.OnClickListener {
    final DeleteImageSheet owner;

    ImagePickClickListener(DeleteImageSheet deleteImageSheet) {
        this.owner = deleteImageSheet;
    }

    @Override
    public void onClick(View v) {
        switch (this.owner.category) {
            case "profile":
                this.owner.imagePicker = new ImagePicker(this.owner.getContext(), this.owner.getActivity(), "profile");
                ImagePicker.imageType = "profile";
                break;
            // vehicle and docs build the same vehicle_info picker and differ only in imageType.
            case "vehicle":
                this.owner.imagePicker = new ImagePicker(this.owner.getContext(), this.owner.getActivity(), "vehicle_info");
                ImagePicker.imageType = "vehicle";
                break;
            case "docs":
                this.owner.imagePicker = new ImagePicker(this.owner.getContext(), this.owner.getActivity(), "vehicle_info");
                ImagePicker.imageType = "docs";
                break;
        }

        this.owner.startActivityForResult(this.owner.imagePicker.createPickIntent(this.owner.imageView,
                this.owner.imageNames,
                this.owner.index), 200);
    }
}
