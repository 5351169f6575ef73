/*
 * Fills the driver detail screen from a driver-profile socket payload on the UI thread.
 * StaticDataLoader.loadDriverProfile parses the payload into StaticDataLoader.driverProfile. The
 * values are then written straight into static views of DriverDetailFragment: the avatar loads
 * through Picasso, and the vehicle photo list is bound to a new ItemListAdapter over
 * StaticDataLoader.vehiclePhotos.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.TextFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.adapter.ItemListAdapter;
import app.driver.models.DriverProfileModel;
import app.driver.screens.DriverDetailFragment;

class DriverProfileRunnable implements Runnable {
    final DriverProfileListener listener;
    final Object[] args;

    DriverProfileRunnable(DriverProfileListener driverProfileListener, Object[] objects) {
        listener = driverProfileListener;
        args = objects;
    }

    @Override
    public void run() {
        Log.i("_driver_profile", args[0].toString());
        StaticDataLoader.loadDriverProfile(args[0].toString());
        DriverProfileModel driverProfileModel = StaticDataLoader.driverProfile;

        // All view writes sit in one try with an ignored catch. The first exception, for example a
        // null model or a fragment view not yet assigned, silently skips every field after it.
        try {
            DriverDetailFragment.userNameText.setText(driverProfileModel.getFirstName() + " " + driverProfileModel.getLastName());

            // A null image name leaves the avatar unchanged, and the literal string "null" shows
            // the default profile icon. Any other name is loaded from server_url, so abc becomes
            // <server_url>uploaded_profile_images/abc.jpg.
            if (driverProfileModel.getProfileImage() != null) {
                if (!driverProfileModel.getProfileImage().equals("null")) {
                    String avatarUrl = listener.activity.getResources().getString(R.string.server_url) + "uploaded_profile_images/" + driverProfileModel.getProfileImage() + ".jpg";
                    RequestCreator requestCreator = Picasso.get().load(avatarUrl);
                    // The image is resized to the img_resize width and height from resources, and
                    // the placeholder drawable shows until the download finishes.
                    requestCreator.resize(listener.activity.getResources().getInteger(R.integer.img_resize_width), listener.activity.getResources().getInteger(R.integer.img_resize_height));
                    requestCreator.placeholder(listener.activity.getResources().getDrawable(R.drawable.placeholder));
                    requestCreator.into(DriverDetailFragment.driverImage);
                } else DriverDetailFragment.driverImage.setImageDrawable(listener.activity.getResources().getDrawable(R.drawable.icon_profile));
            }

            DriverDetailFragment.vehicleModelText.setText(driverProfileModel.getVehicleBrand() + " " + driverProfileModel.getVehicleModel());
            DriverDetailFragment.deliveredLoadsText.setText(String.valueOf(driverProfileModel.getDeliveredLoads()));
            DriverDetailFragment.cancelledLoadsText.setText(String.valueOf(driverProfileModel.getCancelledLoads()));
            DriverDetailFragment.ratingBar.setRating((float) driverProfileModel.getRating());
            DriverDetailFragment.statusText.setText(driverProfileModel.getStatus());
            // The join date is shown through TextFormatter.formatDateTime rather than as the raw
            // model value.
            DriverDetailFragment.joinDateText.setText(TextFormatter.formatDateTime(driverProfileModel.getJoinDate()));

            // Capacity is digit-grouped through TextFormatter, then suffixed by unit. Only the
            // exact string "kg" gets the first label; any other unit, including "KG", gets the
            // second. A null unit throws into the ignored catch.
            if(driverProfileModel.getCapacityUnit().equals("kg"))
                DriverDetailFragment.capacityText.setText(TextFormatter.formatGroupedNumber(String.valueOf(driverProfileModel.getCapacity())) + " کیلوگرم");
            else
                DriverDetailFragment.capacityText.setText(TextFormatter.formatGroupedNumber(String.valueOf(driverProfileModel.getCapacity())) + " تن");

            // Fuel codes 0, 1 and 2 map to three labels, and -1 maps to the same label shown for a
            // missing about text. Any other code leaves fuelText holding its previous text.
            switch (driverProfileModel.getFuelType()) {
                case 0:
                    DriverDetailFragment.fuelText.setText("بنزین");
                    break;
                case 1:
                    DriverDetailFragment.fuelText.setText("گازوئیل");
                    break;
                case 2:
                    DriverDetailFragment.fuelText.setText("دوگانه");
                    break;
                case -1:
                    DriverDetailFragment.fuelText.setText("وارد نشده");
                    break;
            }

            DriverDetailFragment.allBitsText.setText(String.valueOf(driverProfileModel.getAllBids()));
            DriverDetailFragment.cancelledBitsText.setText(String.valueOf(driverProfileModel.getCancelledBids()));

            if(driverProfileModel.getAbout() != null) DriverDetailFragment.aboutDriverText.setText(driverProfileModel.getAbout());
            else DriverDetailFragment.aboutDriverText.setText("وارد نشده");

            // Each profile event builds a new adapter over the shared vehiclePhotos list,
            // replacing the one from the previous event.
            DriverDetailFragment.vehicleAdapter = new ItemListAdapter(StaticDataLoader.vehiclePhotos);
            DriverDetailFragment.vehicleImagesList.setLayoutManager(new LinearLayoutManager(listener.activity, LinearLayoutManager.HORIZONTAL, false));
            DriverDetailFragment.vehicleImagesList.setAdapter(DriverDetailFragment.vehicleAdapter);

            DriverDetailFragment.vehicleAdapter.notifyDataSetChanged();

        } catch (Exception ignored) {
        }
    }
}
