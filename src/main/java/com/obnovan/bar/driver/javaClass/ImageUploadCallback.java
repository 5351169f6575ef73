package com.obnovan.bar.driver.javaClass;

import android.util.Log;

import app.driver.screens.HomeFragment;
import app.driver.screens.LoadDetailFragment;
import app.driver.screens.MyInfoFragment;
import app.driver.screens.VehicleInfoFragment;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;

import java.io.IOException;

/**
 * Handles an ImagePicker upload result: stores the returned name, shows the image, then sends a
 * socket event chosen by target.
 */
class ImageUploadCallback implements i.d_2<f.N> {

    final ImagePicker.ImageUploadTask task;

    ImageUploadCallback(ImagePicker.ImageUploadTask imageUploadTask) {
        task = imageUploadTask;
    }

    @Override
    public void a(i.b_2<f.N> call, i.u<f.N> response) {
        if (response.b() == 200) {
            try {
                String strUrl = response.a().m();
                h.a.d_2 jsonObject = new h.a.d_2(strUrl);

                task.outer.imageFilename = jsonObject.h("image_filename");
                String detail = jsonObject.h("detail");
                String url = jsonObject.h("url");

                Log.i("_upload_img_response", "strUrl ==> " + strUrl);

                // The filename is written at index, so index must lie within imageNames.
                task.outer.imageNames[task.outer.index] = task.outer.imageFilename;

                // Image loading errors are only logged, so a failed preview never stops the socket
                // events and dialog handling below.
                try {
                    c.c.a.d_2 request = c.c.a.i_2.b(task.outer.context).a(url);
                    request.a_7(task.outer.context.getResources().getDrawable(R.drawable.placeholder));
                    request.a(task.outer.imageView);
                } catch (Exception e) {
                    Log.i("_catch", "catch");
                }

                // Values of target other than profile and barname_legal send no socket event. The
                // profile value sent is pendingPaths[0], not the filename just returned.
                if (task.outer.target.equals("profile")) {
                    h.a.d_2 jsonObjectReq = new h.a.d_2();
                    try {
                        jsonObjectReq.a("profile_img", HomeFragment.pendingPaths[0]);
                    } catch (h.a.b_2 e) {
                        e.printStackTrace();
                    }

                    Log.i("_img", jsonObjectReq.toString());

                    MasterNavigation.socket.a("set_profile_image", jsonObjectReq);
                    // Emitted after set_profile_image, so the info is requested again once the
                    // change is sent.
                    MasterNavigation.socket.a("get_my_info", "{}");
                    Log.i("_profile111", "111");
                } else if (task.outer.target.equals("barname_legal")) {
                    h.a.d_2 jsonObjectReq = new h.a.d_2();
                    try {

                        // A put error skips the remaining keys, but the event is still emitted
                        // with whatever was set.
                        jsonObjectReq.a("load_id", LoadDetailFragment.loadId);

                        jsonObjectReq.a("barname_legal", LoadDetailFragment.valueArray[0]);

                    } catch (h.a.b_2 e) {
                        e.printStackTrace();
                    }

                    Log.i("_barname_legal", jsonObjectReq.toString());
                    MasterNavigation.socket.a("driver_send_barname", jsonObjectReq);
                }

                Log.i("_upload_source", task.outer.target);

                CustomDialogManager customDialog = new CustomDialogManager(task.outer.activity);
                customDialog.showMessageDialog(detail);
                task.outer.dialog.dismiss();

                try {
                    // This switch reads the static ImagePicker.uploadType, not target; a null
                    // value throws and is caught below.
                    String uploadType = ImagePicker.uploadType;

                    switch (uploadType) {
                        case "profile":
                            HomeFragment.driverRank.na();
                            break;
                        case "vehicle":
                            VehicleInfoFragment.uploadLoader.na();
                            break;
                        case "docs":
                            // docs refreshes a different view depending on the current fragment
                            // name; any other name refreshes nothing.
                            if (StaticDataLoader.getCurrentFragmentName().equals("MyVehicleInfoFragment")) {
                                VehicleInfoFragment.uploadLoader.na();
                            } else if (StaticDataLoader.getCurrentFragmentName().equals("MyInfoFragment")) {
                                MyInfoFragment.uploadDialog.na();
                            }
                            break;
                    }
                } catch (Exception e) {
                    Log.i("_catch", "the instance of DeleteImageDialogFragment has not created");
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (h.a.b_2 e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(i.b_2<f.N> call, Throwable t) {
        Log.i("_upload_fail", t.toString());
        CustomDialogManager customDialog = new CustomDialogManager(task.outer.activity);
        customDialog.showMessageDialog(task.outer.context.getResources().getString(R.string.str_upload_failed));
        task.outer.dialog.dismiss();
        t.printStackTrace();
    }
}
