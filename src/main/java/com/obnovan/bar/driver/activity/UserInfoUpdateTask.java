/*
 * Applies one account-data payload to the driver screens: run() parses args[0] through
 * StaticDataLoader, then writes the parsed DriverInfo straight into static views and fields of
 * HomeFragment, MyInfoFragment, VehicleInfoFragment, LoadDetailFragment2 and ProfileFragment.
 * UiThreadCallback posts it with runOnUiThread, so these view writes happen on the main thread.
 * Which later sections run is chosen by StaticDataLoader.driverStatus and vehicleStatus, and those
 * sections each sit in their own try/catch, so a failing view only stops that section. Images are
 * fetched with Picasso from URLs built from the server_url string resource, a folder name, the
 * image name and .jpg.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.driver.models.DriverInfo;
import app.driver.screens.HomeFragment;
import app.driver.screens.LoadDetailFragment2;
import app.driver.screens.MyInfoFragment;
import app.driver.screens.ProfileFragment;
import app.driver.screens.VehicleInfoFragment;
import app.data.favorite.DriverDbHelper;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.StringCipher;
import com.obnovan.bar.driver.javaClass.TextFormatter;
import com.obnovan.bar.driver.service.GpsTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Arrays;

/**
 * A new instance is built for each event; it keeps only the event arguments and the callback that
 * created it.
 */
class UserInfoUpdateTask implements Runnable {
        /**
         * Raw socket event arguments; only args[0] is read, and its toString() is the payload, so
         * the array must hold at least one non-null element.
         */
        final Object[] args;
        /**
         * Gives access to the MasterNavigation activity through owner.activity, used for
         * resources, starting screens, fragment transactions and control locking.
         */
        final UiThreadCallback owner;

        UserInfoUpdateTask(UiThreadCallback callback, Object[] args) {
            this.owner = callback;
            this.args = args;
        }

        @Override
        public void run() {
            // These locals are filled in different branches and used after them: editText and
            // plateText get the plate field and its text in either vehicle-kind branch and are
            // written once afterwards, while textValue first holds the profile image URL and is
            // later reused as the log tag in the instant-request section, with logBuilder as its
            // message.
            String plateText;
            EditText editText;
            StringBuilder logBuilder;
            String textValue;
            Log.i("_info", args[0].toString());
            // The next line reads StaticDataLoader.driverInfo, so this call has to come first.
            StaticDataLoader.loadDriverInfo(args[0].toString());
            DriverInfo driverInfo = StaticDataLoader.driverInfo;
            // An unregistered driver is sent to EnterReferNumberActivity with the stored driver
            // token, encrypted by StringCipher, under the extra key strToken, and MasterNavigation
            // is finished; run() does not return here, so the updates below still run.
            if (!driverInfo.isRegistered()) {
                MasterNavigation masterNavigation = owner.activity;
                // The new DriverDbHelper is stored on the activity's dbHelper field, so the token
                // query on the next line goes through this helper, as does any later use of that
                // field.
                masterNavigation.dbHelper = new DriverDbHelper(masterNavigation);
                String queryDriverToken = owner.activity.dbHelper.queryDriverToken(null, null);
                Intent intent = new Intent(owner.activity.getApplicationContext(), EnterReferNumberActivity.class);
                intent.putExtra("strToken", StringCipher.encrypt(queryDriverToken));
                owner.activity.startActivity(intent);
                owner.activity.finish();
            }
            // The points go through formatGroupedNumber twice, once for the visible text and once
            // for the static pointValue copy, so both hold the same string.
            HomeFragment.pointText.setText(TextFormatter.formatGroupedNumber(String.valueOf(driverInfo.getPoints())));
            HomeFragment.pointValue = TextFormatter.formatGroupedNumber(String.valueOf(driverInfo.getPoints()));
            try {
                TextView textView;
                Drawable drawable;
                // Names count as empty when nothing is left after removing spaces: first name "  "
                // and last name "" give the gray style and leave driverNameText unchanged, while
                // first "X" and last "" set the name "X " with the dark style. A null name throws,
                // and the catch below only logs it.
                if (driverInfo.getFirstName().replace(" ", "").isEmpty() && driverInfo.getLastName().replace(" ", "").isEmpty()) {
                    HomeFragment.myVehicleInfoText.setTextColor(owner.activity.getResources().getColor(R.color.gray));
                    textView = HomeFragment.myVehicleInfoText;
                    drawable = owner.activity.getResources().getDrawable(R.drawable.v2_transparent_10dp_gray_stroke);
                } else {
                    HomeFragment.driverNameText.setText(driverInfo.getFirstName() + " " + driverInfo.getLastName());
                    HomeFragment.driverName = driverInfo.getFirstName() + " " + driverInfo.getLastName();
                    HomeFragment.myVehicleInfoText.setTextColor(owner.activity.getResources().getColor(R.color.txt_dark));
                    textView = HomeFragment.myVehicleInfoText;
                    drawable = owner.activity.getResources().getDrawable(R.drawable.v2_transparent_10dp_dark_stroke);
                }
                // Only the drawable depends on the branch; the background is applied once here for
                // both cases.
                textView.setBackground(drawable);
            } catch (Exception e) {
                Log.i("_catch", "first name, last name error");
            }
            HomeFragment.driverStatusText.setText(driverInfo.getDriverStatus());
            HomeFragment.driverStatus = driverInfo.getDriverStatus();
            // Status codes 0, 1 and 3 get their own style; every other value, for example 5 or -1,
            // uses the yellow style of 0 but is stored in HomeFragment.driverStatusCode as 2, so
            // this block only ever stores 0 to 3.
            int driverStatusCode = driverInfo.getDriverStatusCode();
            if (driverStatusCode == 0) {
                HomeFragment.driverStatusText.setBackground(owner.activity.getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
                HomeFragment.driverStatusText.setTextColor(owner.activity.getResources().getColor(R.color.colorPrimary));
                HomeFragment.driverStatusCode = 0;
            } else if (driverStatusCode == 1) {
                HomeFragment.driverStatusText.setBackground(owner.activity.getResources().getDrawable(R.drawable.v2_green_8dp_10));
                HomeFragment.driverStatusText.setTextColor(owner.activity.getResources().getColor(R.color.green));
                HomeFragment.driverStatusCode = 1;
            } else if (driverStatusCode != 3) {
                HomeFragment.driverStatusText.setBackground(owner.activity.getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
                HomeFragment.driverStatusText.setTextColor(owner.activity.getResources().getColor(R.color.colorPrimary));
                HomeFragment.driverStatusCode = 2;
            } else {
                HomeFragment.driverStatusText.setBackground(owner.activity.getResources().getDrawable(R.drawable.v2_red_8dp_10));
                HomeFragment.driverStatusText.setTextColor(owner.activity.getResources().getColor(R.color.red));
                HomeFragment.driverStatusCode = 3;
            }
            // The same fixed label prefix is put before the vehicle status in both the view and
            // the static vehicleStatus copy.
            HomeFragment.vehicleStatusText.setText("\u062e\u0648\u062f\u0631\u0648: " + driverInfo.getVehicleStatus());
            HomeFragment.vehicleStatus = "\u062e\u0648\u062f\u0631\u0648: " + driverInfo.getVehicleStatus();
            // Same mapping as the driver status: 0, 1 and 3 keep their code, any other value shows
            // yellow and is stored as 2; only code 0 can also open the vehicle form below.
            int vehicleStatusCode = driverInfo.getVehicleStatusCode();
            if (vehicleStatusCode == 0) {
                HomeFragment.vehicleStatusText.setBackground(owner.activity.getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
                HomeFragment.vehicleStatusText.setTextColor(owner.activity.getResources().getColor(R.color.colorPrimary));
                HomeFragment.vehicleStatusCode = 0;
                // This applies only when the vehicle code is 0, the driver code is 1 and
                // the vehicle form has not been opened yet (getVehicleInfo). pendingValue is set before the new
                // VehicleInfoFragment is created and placed in R.id.frame_layout_content through
                // the transaction below.
                if (StaticDataLoader.driverInfo.getDriverStatusCode() == 1 && !owner.activity.connectionMonitor.getVehicleInfo()) {
                    VehicleInfoFragment.pendingValue = "home";
                    VehicleInfoFragment vehicleInfoFragment = new VehicleInfoFragment();
                    FragmentTransaction transaction = owner.activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout_content, vehicleInfoFragment);
                    transaction.commit();
                }
            } else if (vehicleStatusCode == 1) {
                HomeFragment.vehicleStatusText.setBackground(owner.activity.getResources().getDrawable(R.drawable.v2_green_8dp_10));
                HomeFragment.vehicleStatusText.setTextColor(owner.activity.getResources().getColor(R.color.green));
                HomeFragment.vehicleStatusCode = 1;
            } else if (vehicleStatusCode != 3) {
                HomeFragment.vehicleStatusText.setBackground(owner.activity.getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
                HomeFragment.vehicleStatusText.setTextColor(owner.activity.getResources().getColor(R.color.colorPrimary));
                HomeFragment.vehicleStatusCode = 2;
            } else {
                HomeFragment.vehicleStatusText.setBackground(owner.activity.getResources().getDrawable(R.drawable.v2_red_8dp_10));
                HomeFragment.vehicleStatusText.setTextColor(owner.activity.getResources().getColor(R.color.red));
                HomeFragment.vehicleStatusCode = 3;
            }
            // A positive pending count makes the activity blink its message icon; zero or a
            // negative count leaves the icon as it is.
            if (driverInfo.getPendingCount() > 0) {
                owner.activity.blinkMessageIcon();
            }
            // A zero balance hides the balance layout. Any other balance shows the layout with the
            // formatted number followed by ") ", and a negative one also turns accountBalanceText
            // and tomanText red; a positive one leaves their colour as it was.
            if (driverInfo.getAccountBalance() != 0) {
                if (driverInfo.getAccountBalance() < 0) {
                    HomeFragment.accountBalanceText.setTextColor(owner.activity.getResources().getColor(R.color.red));
                    HomeFragment.tomanText.setTextColor(owner.activity.getResources().getColor(R.color.red));
                }
                HomeFragment.accountBalanceLayout.setVisibility(View.VISIBLE);
                HomeFragment.accountBalanceText.setText(TextFormatter.formatGroupedNumber(String.valueOf(driverInfo.getAccountBalance())) + ") ");
                HomeFragment.accountBalance = TextFormatter.formatGroupedNumber(String.valueOf(driverInfo.getAccountBalance())) + ") ";
            } else {
                HomeFragment.accountBalanceLayout.setVisibility(View.GONE);
            }
            // Stored as text before, and independently of, either status check below.
            ProfileFragment.countDownTarget = String.valueOf(driverInfo.getCountDownTarget());
            // The personal-info section runs for any non-zero StaticDataLoader.driverStatus, a
            // value read from StaticDataLoader rather than from driverInfo. Any exception inside,
            // such as one from a MyInfoFragment view that is still null, stops the section at that
            // step and is not logged.
            if (StaticDataLoader.driverStatus != 0) {
                try {
                    // Three photo cases: null changes nothing, the literal text "null" shows the
                    // default profile icon and clears profileImageUrl, and any other value loads
                    // the image. Clearing the URL makes the next real photo differ from it, so
                    // that photo is loaded.
                    if (driverInfo.getProfilePhoto() != null) {
                        if (!driverInfo.getProfilePhoto().equals("null")) {
                            StringBuilder profileUrlBuilder = new StringBuilder();
                            profileUrlBuilder.append(owner.activity.getResources().getString(R.string.server_url));
                            profileUrlBuilder.append("uploaded_profile_images/");
                            profileUrlBuilder.append(driverInfo.getProfilePhoto());
                            profileUrlBuilder.append(".jpg");
                            // Example: photo name p1 gives the server_url string followed by
                            // uploaded_profile_images/p1.jpg.
                            textValue = profileUrlBuilder.toString();
                            // The request is skipped when the URL equals the one last loaded, so a
                            // repeated event with the same photo does not reload it;
                            // pendingPaths[0] keeps the bare name, not the URL.
                            if (!HomeFragment.profileImageUrl.equals(textValue)) {
                                HomeFragment.pendingPaths[0] = driverInfo.getProfilePhoto();
                                RequestCreator profileRequest = Picasso.get().load(textValue);
                                // Width and height come from integer resources, the same pair used
                                // for the vehicle, licence and card images below.
                                profileRequest.resize(owner.activity.getResources().getInteger(R.integer.img_resize_width), owner.activity.getResources().getInteger(R.integer.img_resize_height));
                                profileRequest.placeholder(owner.activity.getResources().getDrawable(R.drawable.placeholder));
                                profileRequest.into(HomeFragment.profileImage);
                                HomeFragment.profileImageUrl = textValue;
                            }
                        } else {
                            HomeFragment.profileImage.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.icon_profile));
                            HomeFragment.profileImageUrl = "";
                        }
                    }
                    // The rating is narrowed to float and kept in the static
                    // MasterNavigation.lastAccuracy before being shown in the rating bar.
                    MasterNavigation.lastAccuracy = (float) driverInfo.getRating();
                    HomeFragment.driverRatingBar.setRating(MasterNavigation.lastAccuracy);
                    MyInfoFragment.loadingDialog.dismiss();
                    // Second phone, username, email and about-me are only written when non-null,
                    // so an absent value keeps whatever the field already shows; the other fields
                    // are set unconditionally.
                    if (driverInfo.getSecondPhone() != null) {
                        MyInfoFragment.secondPhoneField.setText(driverInfo.getSecondPhone());
                    }
                    MyInfoFragment.firstNameField.setText(driverInfo.getFirstName());
                    MyInfoFragment.lastNameField.setText(driverInfo.getLastName());
                    MyInfoFragment.fatherNameField.setText(driverInfo.getFatherName());
                    MyInfoFragment.nationalCodeField.setText(driverInfo.getNationalCode());
                    MyInfoFragment.yearText.setText(String.valueOf(driverInfo.getBirthYear()));
                    // The month name comes from the month string array at birthMonth - 1: month 3
                    // gives the entry at index 2. A month of 0, or one past the array's end,
                    // throws and ends this section.
                    MyInfoFragment.monthText.setText((CharSequence) Arrays.asList(owner.activity.getResources().getStringArray(R.array.month)).get(driverInfo.getBirthMonth() - 1));
                    MyInfoFragment.birthdayText.setText(String.valueOf(driverInfo.getBirthDay()));
                    // Only the exact strings male and female tick a radio; any other value leaves
                    // both radios as they were, and a null gender throws and ends the section.
                    if (driverInfo.getGender().equals("male")) {
                        MyInfoFragment.maleRadio.setChecked(true);
                    } else if (driverInfo.getGender().equals("female")) {
                        MyInfoFragment.femaleRadio.setChecked(true);
                    }
                    MyInfoFragment.selectedDetail = "server";
                    MyInfoFragment.provinceText.setText(driverInfo.getProvince());
                    MyInfoFragment.selectedProvince = driverInfo.getProvinceId();
                    MyInfoFragment.cityText.setText(driverInfo.getCity());
                    MyInfoFragment.selectedCity = driverInfo.getCityId();
                    MyInfoFragment.addressField.setText(driverInfo.getAddress());
                    if (driverInfo.getUsername() != null) {
                        MyInfoFragment.userNameField.setText(driverInfo.getUsername());
                    }
                    if (driverInfo.getEmail() != null) {
                        MyInfoFragment.emailField.setText(driverInfo.getEmail());
                    }
                    if (driverInfo.getAboutMe() != null) {
                        MyInfoFragment.aboutMeField.setText(driverInfo.getAboutMe());
                    }
                    // The national card and certificate images come from the uploaded_documents
                    // folder, resized to 500 px wide with height 0, which Picasso treats as
                    // keeping the aspect ratio. Unlike the profile photo they are requested on
                    // every event, and their bare names, not URLs, go into nationalCardPaths[0]
                    // and licencePaths[0].
                    StringBuilder nationalCardUrlBuilder = new StringBuilder();
                    nationalCardUrlBuilder.append(owner.activity.getResources().getString(R.string.server_url));
                    nationalCardUrlBuilder.append("uploaded_documents/");
                    nationalCardUrlBuilder.append(driverInfo.getNationalCardImage());
                    nationalCardUrlBuilder.append(".jpg");
                    String nationalCardUrl = nationalCardUrlBuilder.toString();
                    RequestCreator nationalCardRequest = Picasso.get().load(nationalCardUrl);
                    nationalCardRequest.resize(500, 0);
                    nationalCardRequest.placeholder(owner.activity.getResources().getDrawable(R.drawable.placeholder));
                    nationalCardRequest.into(MyInfoFragment.nationalCardImage);
                    MyInfoFragment.nationalCardPaths[0] = driverInfo.getNationalCardImage();
                    StringBuilder certificateUrlBuilder = new StringBuilder();
                    certificateUrlBuilder.append(owner.activity.getResources().getString(R.string.server_url));
                    certificateUrlBuilder.append("uploaded_documents/");
                    certificateUrlBuilder.append(driverInfo.getCertificateImage());
                    certificateUrlBuilder.append(".jpg");
                    String certificateUrl = certificateUrlBuilder.toString();
                    RequestCreator certificateRequest = Picasso.get().load(certificateUrl);
                    certificateRequest.resize(500, 0);
                    certificateRequest.placeholder(owner.activity.getResources().getDrawable(R.drawable.placeholder));
                    certificateRequest.into(MyInfoFragment.certificateImage);
                    MyInfoFragment.licencePaths[0] = driverInfo.getCertificateImage();
                } catch (Exception e) {
                }
            }
            // The vehicle section runs for any non-zero StaticDataLoader.vehicleStatus; an
            // exception anywhere in it is logged with its message under _catch and skips the rest
            // of the section.
            if (StaticDataLoader.vehicleStatus != 0) {
                try {
                    // noOwnerId is only filled when empty, so a value already set is kept and the
                    // vehicle type id from an event is used only while it is still empty.
                    if (LoadDetailFragment2.noOwnerId.isEmpty()) {
                        LoadDetailFragment2.noOwnerId = driverInfo.getVehicleTypeId();
                    }
                    VehicleInfoFragment.progressDialog.dismiss();
                    VehicleInfoFragment.pendingCategory = "server";
                    VehicleInfoFragment.tvVehicle.setText(driverInfo.getVehicleName());
                    VehicleInfoFragment.vehicleType = driverInfo.getVehicleTypeId();
                    VehicleInfoFragment.tvVehicleType.setText(driverInfo.getVehicleTypeName());
                    VehicleInfoFragment.vehicleCategory = driverInfo.getVehicleCategory();
                    VehicleInfoFragment.etBrand.setText(driverInfo.getBrand());
                    VehicleInfoFragment.tvYearOfConstruction.setText(String.valueOf(driverInfo.getYearOfConstruction()));
                    VehicleInfoFragment.tvBimehDay.setText(driverInfo.getBimehDay());
                    // getBimehMonth() returns an object that is unboxed with intValue(), so the
                    // null check keeps a missing month from throwing; otherwise the lookup works
                    // like the birth month, month 1 giving index 0.
                    if (driverInfo.getBimehMonth() != null) {
                        VehicleInfoFragment.tvBimehMonth.setText((CharSequence) Arrays.asList(owner.activity.getResources().getStringArray(R.array.month)).get(driverInfo.getBimehMonth().intValue() - 1));
                    }
                    VehicleInfoFragment.tvBimehYear.setText(driverInfo.getBimehYear());
                    // Only the exact value motor selects the motorcycle layout: motor plate fields
                    // and motor strings shown, with the llFaniLet, fuel and capacity rows hidden.
                    // Every other kind, including an empty one, gets the car layout with capacity,
                    // fuel and the car plate parts; a null kind throws.
                    if (driverInfo.getVehicleKind().equals("motor")) {
                        VehicleInfoFragment.llRezDesc.setVisibility(View.GONE);
                        VehicleInfoFragment.llPlateMotor.setVisibility(View.VISIBLE);
                        VehicleInfoFragment.llPlateCar.setVisibility(View.GONE);
                        VehicleInfoFragment.tvBrand.setText("\u0628\u0631\u0646\u062f \u0645\u0648\u062a\u0648\u0631");
                        VehicleInfoFragment.tvVehicleCardImg.setText(owner.activity.getResources().getString(R.string.str_motor_card_img));
                        VehicleInfoFragment.tvVehicleCardDescAlert.setText(owner.activity.getResources().getString(R.string.str_motor_card_alert));
                        VehicleInfoFragment.tvVehicleCardDesc.setText(owner.activity.getResources().getString(R.string.str_motor_card));
                        VehicleInfoFragment.tvVehicleImgCopy.setText(owner.activity.getResources().getString(R.string.str_title_motor_img));
                        VehicleInfoFragment.tvVehicleImgDescAlert.setText(owner.activity.getResources().getString(R.string.str_motor_img_alert));
                        VehicleInfoFragment.tvVehicleImgDesc.setText(owner.activity.getResources().getString(R.string.str_motor_img));
                        VehicleInfoFragment.tvImgGuide.setVisibility(View.GONE);
                        VehicleInfoFragment.llFaniLet.setVisibility(View.GONE);
                        VehicleInfoFragment.llFuelRadio.setVisibility(View.GONE);
                        VehicleInfoFragment.llCapacityRadio.setVisibility(View.GONE);
                        VehicleInfoFragment.etThreeDigitMotorPlate.setText(driverInfo.getThreeDigitMotorPlate());
                        // Each branch picks the plate field and its text, and the single setText
                        // after the branches writes it: the five-digit motor plate for motor, the
                        // location id as text for other kinds.
                        editText = VehicleInfoFragment.etFiveDigitMotorPlate;
                        plateText = driverInfo.getFiveDigitMotorPlate();
                    } else {
                        VehicleInfoFragment.llRezDesc.setVisibility(View.VISIBLE);
                        VehicleInfoFragment.llPlateMotor.setVisibility(View.GONE);
                        VehicleInfoFragment.llPlateCar.setVisibility(View.VISIBLE);
                        VehicleInfoFragment.tvBrand.setText("\u0628\u0631\u0646\u062f \u062e\u0648\u062f\u0631\u0648");
                        VehicleInfoFragment.tvVehicleCardImg.setText(owner.activity.getResources().getString(R.string.str_vehicle_card_img));
                        VehicleInfoFragment.tvVehicleCardDescAlert.setText(owner.activity.getResources().getString(R.string.str_vehicle_card_alert));
                        VehicleInfoFragment.tvVehicleCardDesc.setText(owner.activity.getResources().getString(R.string.str_vehicle_card));
                        VehicleInfoFragment.tvVehicleImgCopy.setText(owner.activity.getResources().getString(R.string.str_title_vehicle_img));
                        VehicleInfoFragment.tvVehicleImgDescAlert.setText(owner.activity.getResources().getString(R.string.str_vehicle_img_alert));
                        VehicleInfoFragment.tvVehicleImgDesc.setText(owner.activity.getResources().getString(R.string.str_vehicle_img));
                        VehicleInfoFragment.llFaniLet.setVisibility(View.VISIBLE);
                        VehicleInfoFragment.llFuelRadio.setVisibility(View.VISIBLE);
                        VehicleInfoFragment.llCapacityRadio.setVisibility(View.VISIBLE);
                        VehicleInfoFragment.etCapacity.setText(String.valueOf(driverInfo.getCapacity()));
                        // Only kg ticks the kilogram radio; every other unit ticks ton. Both
                        // radios are set explicitly, so a previous choice is cleared.
                        if (driverInfo.getCapacityUnit().equals("kg")) {
                            VehicleInfoFragment.rbKg.setChecked(true);
                            VehicleInfoFragment.rbTon.setChecked(false);
                        } else {
                            VehicleInfoFragment.rbKg.setChecked(false);
                            VehicleInfoFragment.rbTon.setChecked(true);
                        }
                        // Fuel types 0, 1 and 2 tick one radio each; any other value leaves all
                        // three as they were.
                        int fuelType = driverInfo.getFuelType();
                        if (fuelType == 0) {
                            VehicleInfoFragment.rbPetrol.setChecked(true);
                        } else if (fuelType == 1) {
                            VehicleInfoFragment.rbGasoline.setChecked(true);
                        } else if (fuelType == 2) {
                            VehicleInfoFragment.rbDual.setChecked(true);
                        }
                        VehicleInfoFragment.etTwoDigitPlate.setText(String.valueOf(driverInfo.getTwoDigitPlate()));
                        VehicleInfoFragment.tvNumberPlate.setText(driverInfo.getNumberPlate());
                        VehicleInfoFragment.etThreeDigitPlate.setText(String.valueOf(driverInfo.getThreeDigitPlate()));
                        editText = VehicleInfoFragment.etLocationId;
                        plateText = String.valueOf(driverInfo.getLocationId());
                    }
                    editText.setText(plateText);
                    // Six fixed vehicle views; the loop runs over driverVehicleImages, so image i
                    // goes into view i and its name into vehicleImagePaths[i]. More than six
                    // images would overrun this array, and the catch below would then skip the
                    // rest of the section.
                    ImageView[] vehicleImageViews = {VehicleInfoFragment.ivVehicle1, VehicleInfoFragment.ivVehicle2, VehicleInfoFragment.ivVehicle3, VehicleInfoFragment.ivVehicle4, VehicleInfoFragment.ivVehicle5, VehicleInfoFragment.ivVehicle6};
                    for (int i = 0; i < StaticDataLoader.driverVehicleImages.size(); i++) {
                        VehicleInfoFragment.vehicleImagePaths[i] = StaticDataLoader.driverVehicleImages.get(i).getImageName();
                        StringBuilder vehicleUrlBuilder = new StringBuilder();
                        vehicleUrlBuilder.append(owner.activity.getResources().getString(R.string.server_url));
                        vehicleUrlBuilder.append("uploaded_vehicle_images/");
                        vehicleUrlBuilder.append(StaticDataLoader.driverVehicleImages.get(i).getImageName());
                        vehicleUrlBuilder.append(".jpg");
                        String vehicleUrl = vehicleUrlBuilder.toString();
                        RequestCreator vehicleRequest = Picasso.get().load(vehicleUrl);
                        vehicleRequest.resize(owner.activity.getResources().getInteger(R.integer.img_resize_width), owner.activity.getResources().getInteger(R.integer.img_resize_height));
                        vehicleRequest.placeholder(owner.activity.getResources().getDrawable(R.drawable.placeholder));
                        vehicleRequest.into(vehicleImageViews[i]);
                    }
                    // Licence images fill up to six certificate views the same way, loaded from
                    // the uploaded_documents folder.
                    ImageView[] certificateImageViews = {VehicleInfoFragment.ivCertificate1, VehicleInfoFragment.ivCertificate2, VehicleInfoFragment.ivCertificate3, VehicleInfoFragment.ivCertificate4, VehicleInfoFragment.ivCertificate5, VehicleInfoFragment.ivCertificate6};
                    for (int i = 0; i < StaticDataLoader.licenceImages.size(); i++) {
                        VehicleInfoFragment.certificateImagePaths[i] = StaticDataLoader.licenceImages.get(i).getImageName();
                        StringBuilder licenceUrlBuilder = new StringBuilder();
                        licenceUrlBuilder.append(owner.activity.getResources().getString(R.string.server_url));
                        licenceUrlBuilder.append("uploaded_documents/");
                        licenceUrlBuilder.append(StaticDataLoader.licenceImages.get(i).getImageName());
                        licenceUrlBuilder.append(".jpg");
                        String licenceUrl = licenceUrlBuilder.toString();
                        RequestCreator licenceRequest = Picasso.get().load(licenceUrl);
                        licenceRequest.resize(owner.activity.getResources().getInteger(R.integer.img_resize_width), owner.activity.getResources().getInteger(R.integer.img_resize_height));
                        licenceRequest.placeholder(owner.activity.getResources().getDrawable(R.drawable.placeholder));
                        licenceRequest.into(certificateImageViews[i]);
                    }
                    // Card images map by position: index 0 to the front view, index 1 to the back;
                    // a third entry would overrun the two-view array.
                    ImageView[] cardImageViews = {VehicleInfoFragment.ivVehicleCardFront, VehicleInfoFragment.ivVehicleCardBack};
                    for (int i = 0; i < StaticDataLoader.vehicleCardImages.size(); i++) {
                        VehicleInfoFragment.cardImagePaths[i] = StaticDataLoader.vehicleCardImages.get(i).getImageName();
                        StringBuilder cardUrlBuilder = new StringBuilder();
                        cardUrlBuilder.append(owner.activity.getResources().getString(R.string.server_url));
                        cardUrlBuilder.append("uploaded_documents/");
                        cardUrlBuilder.append(StaticDataLoader.vehicleCardImages.get(i).getImageName());
                        cardUrlBuilder.append(".jpg");
                        String cardUrl = cardUrlBuilder.toString();
                        RequestCreator cardRequest = Picasso.get().load(cardUrl);
                        cardRequest.resize(owner.activity.getResources().getInteger(R.integer.img_resize_width), owner.activity.getResources().getInteger(R.integer.img_resize_height));
                        cardRequest.placeholder(owner.activity.getResources().getDrawable(R.drawable.placeholder));
                        cardRequest.into(cardImageViews[i]);
                    }
                    // Vehicle codes 1 and 5 disable the activity's controls: 5 also greys and
                    // disables the register button and shows the waiting message, while 1 gives
                    // the button a red background and a different fixed label. Code 2 only makes
                    // tvInfoConfirmed visible with str_vehicle_info_unconfirmed; any other code
                    // changes nothing here.
                    if (driverInfo.getVehicleStatusCode() != 5 && driverInfo.getVehicleStatusCode() != 1) {
                        if (driverInfo.getVehicleStatusCode() == 2) {
                            VehicleInfoFragment.tvInfoConfirmed.setVisibility(View.VISIBLE);
                            VehicleInfoFragment.tvInfoConfirmed.setText(owner.activity.getResources().getString(R.string.str_vehicle_info_unconfirmed));
                        }
                    } else {
                        owner.activity.setControlsEnabled(false);
                        if (driverInfo.getVehicleStatusCode() == 5) {
                            VehicleInfoFragment.btnRegister.setText("\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u062a\u0627\u06cc\u06cc\u062f");
                            VehicleInfoFragment.btnRegister.setBackground(owner.activity.getResources().getDrawable(R.drawable.btn_gray));
                            VehicleInfoFragment.tvInfoConfirmed.setVisibility(View.VISIBLE);
                            VehicleInfoFragment.tvInfoConfirmed.setText(owner.activity.getResources().getString(R.string.str_vehicle_info_waiting));
                            VehicleInfoFragment.btnRegister.setEnabled(false);
                        } else {
                            VehicleInfoFragment.btnRegister.setText("\u0648\u06cc\u0631\u0627\u06cc\u0634");
                            VehicleInfoFragment.btnRegister.setBackground(owner.activity.getResources().getDrawable(R.drawable.btn_red));
                        }
                    }
                } catch (Exception e) {
                    Log.i("_catch", "myinfo: " + e.getMessage());
                }
            }
            // Driver statuses 1, 3 and 5 lock the personal form: fields are disabled and set to
            // txt_light, the register text is hidden and the edit text shown, with status 5
            // swapping in the waiting message.
            int status = StaticDataLoader.driverStatus;
            if (status == 1 || status == 5 || status == 3) {
                try {
                    MyInfoFragment.userNameField.setEnabled(false);
                    MyInfoFragment.secondPhoneField.setEnabled(false);
                    MyInfoFragment.firstNameField.setEnabled(false);
                    MyInfoFragment.lastNameField.setEnabled(false);
                    MyInfoFragment.fatherNameField.setEnabled(false);
                    MyInfoFragment.nationalCodeField.setEnabled(false);
                    MyInfoFragment.addressField.setEnabled(false);
                    MyInfoFragment.yearText.setEnabled(false);
                    MyInfoFragment.monthText.setEnabled(false);
                    MyInfoFragment.birthdayText.setEnabled(false);
                    MyInfoFragment.provinceText.setEnabled(false);
                    MyInfoFragment.cityText.setEnabled(false);
                    MyInfoFragment.maleRadio.setEnabled(false);
                    MyInfoFragment.femaleRadio.setEnabled(false);
                    MyInfoFragment.nationalCardImage.setEnabled(false);
                    MyInfoFragment.certificateImage.setEnabled(false);
                    MyInfoFragment.secondPhoneField.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.firstNameField.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.lastNameField.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.fatherNameField.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.nationalCodeField.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.addressField.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.yearText.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.monthText.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.birthdayText.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.provinceText.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.cityText.setTextColor(owner.activity.getResources().getColor(R.color.txt_light));
                    MyInfoFragment.registerText.setVisibility(View.GONE);
                    MyInfoFragment.editInfoText.setVisibility(View.VISIBLE);
                    if (StaticDataLoader.driverStatus == 5) {
                        MyInfoFragment.editInfoText.setText(owner.activity.getResources().getString(R.string.str_my_info_waiting));
                    }
                    // The selected gender radio is dimmed to 0.6 alpha; an unknown gender dims
                    // neither.
                    if (driverInfo.getGender().equals("male")) {
                        MyInfoFragment.maleRadio.setAlpha(0.6F);
                    } else if (driverInfo.getGender().equals("female")) {
                        MyInfoFragment.femaleRadio.setAlpha(0.6F);
                    }
                } catch (Exception e) {
                    Log.i("_catch", "MyInfoFragment has not been created, yet");
                }
                // Set outside the try, so LoadDetailFragment2 is flagged for refresh for statuses
                // 1, 3 and 5 even when the MyInfoFragment views are missing.
                LoadDetailFragment2.isRefreshing = true;
            }
            // With vehicle status 1 the instant-request option is applied: the checkbox is ticked
            // only when the request is on, location is required, the fine-location permission is
            // granted and GpsTracker reports a location; each failing check unticks it.
            if (StaticDataLoader.vehicleStatus == 1) {
                try {
                    if (driverInfo.isInstantRequestOn()) {
                        HomeFragment.showInstant = true;
                        if (driverInfo.isLocationRequired()) {
                            // A result of 0 is PackageManager.PERMISSION_GRANTED.
                            if (ContextCompat.checkSelfPermission(owner.activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                                if (new GpsTracker(owner.activity.getApplicationContext()).isLocationAvailable()) {
                                    HomeFragment.instantCheckBox.setChecked(true);
                                    logBuilder = new StringBuilder();
                                    textValue = "_instant_notif_cb0";
                                } else {
                                    HomeFragment.instantCheckBox.setChecked(false);
                                    logBuilder = new StringBuilder();
                                    textValue = "_instant_notif_cb1";
                                }
                            } else {
                                HomeFragment.instantCheckBox.setChecked(false);
                                logBuilder = new StringBuilder();
                                textValue = "_instant_notif_cb2";
                            }
                        } else {
                            HomeFragment.instantCheckBox.setChecked(false);
                            logBuilder = new StringBuilder();
                            textValue = "_instant_notif_cb3";
                        }
                        // The log tag tells which case ran, _instant_notif_cb0 for ticked and cb1
                        // to cb3 for the failing checks, and the message is isLocationRequired()
                        // as true or false.
                        logBuilder.append(driverInfo.isLocationRequired());
                        logBuilder.append("");
                        Log.i(textValue, logBuilder.toString());
                    } else {
                        // Instant requests off hides the whole instant layout and clears
                        // showInstant.
                        HomeFragment.instantLayout.setVisibility(View.GONE);
                        HomeFragment.showInstant = false;
                    }
                    // Runs for both instant cases; a null tvInfoConfirmed throws here and is
                    // logged, with the HomeFragment changes above already made.
                    VehicleInfoFragment.tvInfoConfirmed.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Log.i("_catch", "MyVehicleInfoFragment has not been created, yet");
                }
            }
            // Status 3 is handled last, so its inactive text replaces whatever message the vehicle
            // section put in tvInfoConfirmed, and the register button is hidden.
            if (StaticDataLoader.driverStatus == 3) {
                try {
                    VehicleInfoFragment.tvInfoConfirmed.setText(owner.activity.getResources().getString(R.string.tv_inactive));
                    VehicleInfoFragment.btnRegister.setVisibility(View.GONE);
                    owner.activity.setControlsEnabled(false);
                } catch (Exception e) {
                    Log.i("_catch", "MyVehicleInfoFragment has not been created, yet");
                }
            }
        }
    }
