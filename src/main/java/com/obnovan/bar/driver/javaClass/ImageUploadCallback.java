/*
 * Handles the reply to an image upload started by ImagePicker.ImageUploadTask, reading and writing
 * the picker's state through task.outer. On a 200 reply it parses the JSON body and stores
 * image_filename both in imageFilename and in imageNames at the current index. It then loads the
 * returned url into the picker's image view with Glide, and emits socket events for the profile
 * and barname_legal targets. Next it shows the server's detail text, dismisses the picker's dialog
 * and, based on the static ImagePicker.uploadType, dismisses a loader on the matching fragment.
 * Any other status, or a read or JSON error, goes to onFailure, which shows a failure string and
 * dismisses the dialog.
 */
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

class ImageUploadCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

    final ImagePicker.ImageUploadTask task;

    ImageUploadCallback(ImagePicker.ImageUploadTask imageUploadTask) {
        task = imageUploadTask;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        // Only 200 counts as success, so 201 or 204 also go to onFailure.
        if (response.code() == 200) {
            try {
                // An OkHttp response body can be read only once, so the text is kept in strUrl.
                String strUrl = response.body().string();
                org.json.JSONObject jsonObject = new org.json.JSONObject(strUrl);

                // getString throws when a key is missing, so a reply lacking url still leaves
                // imageFilename set before onFailure runs.
                task.outer.imageFilename = jsonObject.getString("image_filename");
                String detail = jsonObject.getString("detail");
                String url = jsonObject.getString("url");

                Log.i("_upload_img_response", "strUrl ==> " + strUrl);

                // index must be a valid slot of imageNames, because an out-of-range index throws
                // an exception that neither catch below handles.
                task.outer.imageNames[task.outer.index] = task.outer.imageFilename;

                // Image loading errors are logged and swallowed so the message, dialog and loader
                // steps still run.
                try {
                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(task.outer.context).load(url);
                    request.placeholder(task.outer.context.getResources().getDrawable(R.drawable.placeholder));
                    request.into(task.outer.imageView);
                } catch (Exception e) {
                    Log.i("_catch", "catch");
                }

                // Values of target other than profile and barname_legal send no socket event.
                if (task.outer.target.equals("profile")) {
                    org.json.JSONObject jsonObjectReq = new org.json.JSONObject();
                    try {
                        // profile_img is taken from HomeFragment.pendingPaths[0], which must
                        // already hold the value to send.
                        jsonObjectReq.put("profile_img", HomeFragment.pendingPaths[0]);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }

                    Log.i("_img", jsonObjectReq.toString());

                    MasterNavigation.socket.emit("set_profile_image", jsonObjectReq);
                    // The payload is the string "{}", sent right after set_profile_image.
                    MasterNavigation.socket.emit("get_my_info", "{}");
                    Log.i("_profile111", "111");
                } else if (task.outer.target.equals("barname_legal")) {
                    org.json.JSONObject jsonObjectReq = new org.json.JSONObject();
                    try {

                        // If put throws, the partly filled object is still emitted below.
                        jsonObjectReq.put("load_id", LoadDetailFragment.loadId);

                        jsonObjectReq.put("barname_legal", LoadDetailFragment.valueArray[0]);

                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }

                    Log.i("_barname_legal", jsonObjectReq.toString());
                    MasterNavigation.socket.emit("driver_send_barname", jsonObjectReq);
                }

                Log.i("_upload_source", task.outer.target);

                CustomDialogManager customDialog = new CustomDialogManager(task.outer.activity);
                customDialog.showMessageDialog(detail);
                task.outer.dialog.dismiss();

                try {
                    // This is the static ImagePicker.uploadType, separate from target, which chose
                    // the socket event above.
                    String uploadType = ImagePicker.uploadType;

                    // A null uploadType throws here and is caught below, as is a loader that was
                    // never created. Unmatched types dismiss nothing.
                    switch (uploadType) {
                        case "profile":
                            HomeFragment.driverRank.dismiss();
                            break;
                        case "vehicle":
                            VehicleInfoFragment.uploadLoader.dismiss();
                            break;
                        case "docs":
                            // For docs, the loader depends on which fragment is current, and any
                            // other fragment dismisses nothing.
                            if (StaticDataLoader.getCurrentFragmentName().equals("VehicleInfoFragment")) {
                                VehicleInfoFragment.uploadLoader.dismiss();
                            } else if (StaticDataLoader.getCurrentFragmentName().equals("MyInfoFragment")) {
                                MyInfoFragment.uploadDialog.dismiss();
                            }
                            break;
                    }
                } catch (Exception e) {
                    Log.i("_catch", "the instance of DeleteImageDialogFragment has not created");
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Read and parse errors take the same path as an HTTP error.
                onFailure(call, e);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                onFailure(call, e);
            }
        } else {
            // For example, a 500 reply becomes IOException("HTTP 500").
            onFailure(call, new IOException("HTTP " + response.code()));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
        // Uses only t and the task, so any call argument, including null, works.
        Log.i("_upload_fail", t.toString());
        CustomDialogManager customDialog = new CustomDialogManager(task.outer.activity);
        customDialog.showMessageDialog(task.outer.context.getResources().getString(R.string.str_upload_failed));
        task.outer.dialog.dismiss();
        t.printStackTrace();
    }
}
