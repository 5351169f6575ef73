/*
 * Removes the image at owner.index for a DeleteImageSheet. It nulls that name and restores a
 * placeholder drawable. For the profile category it also emits set_profile_image and then
 * get_my_info on MasterNavigation.socket. Finally it dismisses the dialog tied to the category:
 * HomeFragment.driverRank, VehicleInfoFragment.uploadLoader or MyInfoFragment.uploadDialog.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadClickListener implements View.OnClickListener {
    final DeleteImageSheet owner;

    ImageUploadClickListener(DeleteImageSheet deleteImageSheet) {
        this.owner = deleteImageSheet;
    }

    @Override
    public void onClick(View v) {
        owner.imageNames[owner.index] = null;

        if (owner.category.equals("profile")) {
            owner.imageView.setImageDrawable(owner.getContext().getResources().getDrawable(R.drawable.icon_profile));
            JSONObject o = new JSONObject();
            try {
                // The slot was nulled just above, so JSONObject.wrap(null) yields JSONObject.NULL
                // and profile_img is sent as JSON null.
                o.put("profile_img", JSONObject.wrap(owner.imageNames[owner.index]));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MasterNavigation.socket.emit("set_profile_image", o);
            // User info is requested again right after the image is cleared, on the same socket.
            MasterNavigation.socket.emit("get_my_info", "{}");
        } else {
            owner.imageView.setImageDrawable(owner.getContext().getResources().getDrawable(R.drawable.icon_upload_image));
        }

        DialogFragment nextFragment;
        switch (owner.category) {
            case "profile":
                nextFragment = HomeFragment.driverRank;
                break;
            case "vehicle":
                nextFragment = VehicleInfoFragment.uploadLoader;
                break;
            // For "docs", the target depends on the current fragment name. Any other screen, or an
            // unknown category, returns before dismiss() is called.
            case "docs":
                if (StaticDataLoader.getCurrentFragmentName().equals("VehicleInfoFragment"))
                    nextFragment = VehicleInfoFragment.uploadLoader;
                else if (StaticDataLoader.getCurrentFragmentName().equals("MyInfoFragment"))
                    nextFragment = MyInfoFragment.uploadDialog;
                else
                    return;
                break;
            default:
                return;
        }

        nextFragment.dismiss();
    }
}
