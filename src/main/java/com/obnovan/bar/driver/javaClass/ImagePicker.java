/*
 * Holds one pick-and-upload cycle. getPickIntent records the target slot and the upload kind, and
 * getFilePath turns the returned content into a readable file. The caller then sets bitmap, and
 * uploadImage shows it and starts ImageUploadTask, which writes a JPEG and enqueues the request on
 * one of four services. The other methods that take the same arguments are plain aliases of
 * getPickIntent, getFilePath and uploadImage. uploadType and its four alias fields are static, so
 * all pickers share them.
 */
package com.obnovan.bar.driver.javaClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.obnovan.bar.driver.R;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dmax.dialog.SpotsDialog;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Picks an image from the gallery for a target ("profile", "vehicle_info", "my_info" or
 * "barname_legal"), and uploads the resized bitmap to the upload service of its kind.
 * ImageUploadCallback then stores the returned file name at imageNames[index], shows the image
 * and tells the server.
 */
public class ImagePicker {

    /**
     * Kind of the upload under way: "profile", "vehicle", "docs" or "barname". Click listeners
     * set it under the names imageType, source, pickerType or pickerKey just before they ask for
     * a pick intent, which takes the value over.
     */
    public static String uploadType;
    /**
     * Only the first non-null of these four is used, in this order. getPickIntent clears all four
     * on every call.
     */
    public static String imageType, source, pickerType, pickerKey;

    Context context;
    Activity activity;
    String target;
    ImageView imageView;
    String[] imageNames;
    int index;
    public String imagePath;
    String imageFilename;
    public Bitmap bitmap;
    AlertDialog dialog;

    public ImagePicker(Context context, Activity activity, String target) {
        this.context = context;
        this.activity = activity;
        this.target = target;
    }

    /**
     * An intent that picks an image for slot index of imageNames, shown in imageView.
     */
    public Intent getPickIntent(ImageView imageView, String[] imageNames, int index) {
        String type = imageType != null ? imageType : source != null ? source : pickerType != null ? pickerType : pickerKey;
        // When none of them was set, uploadType keeps the kind from the previous pick, made by any
        // picker.
        if (type != null) uploadType = type;
        imageType = source = pickerType = pickerKey = null;
        // The slot is kept on the instance so that selectFromGallery and the upload reach the same
        // view and index later.
        this.imageView = imageView;
        this.imageNames = imageNames;
        this.index = index;
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    public Intent createIntent(ImageView imageView, String[] imageNames, int index) {
        return getPickIntent(imageView, imageNames, index);
    }

    public Intent createPickIntent(ImageView imageView, String[] imageNames, int index) {
        return getPickIntent(imageView, imageNames, index);
    }

    public Intent buildIntent(ImageView imageView, String[] imageNames, int index) {
        return getPickIntent(imageView, imageNames, index);
    }

    public Intent getPickImageIntent(ImageView imageView, String[] imageNames, int index) {
        return getPickIntent(imageView, imageNames, index);
    }

    public Intent getPickImageIntent(String[] imageNames, int index) {
        return getPickIntent(null, imageNames, index);
    }

    /**
     * Opens the gallery from fragment again for the same slot; the result comes back with
     * request code 200.
     */
    public void selectFromGallery(Fragment fragment) {
        // This reuses the stored slot. Because the last pick cleared the alias fields, the upload
        // kind stays as it was unless one was set again.
        fragment.startActivityForResult(getPickIntent(imageView, imageNames, index), 200);
    }

    /**
     * The file path of the picked image: the media store's path when it is readable, otherwise
     * a copy in the cache directory. Null when the result holds no image.
     */
    public String getFilePath(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return null;
        // Cleared so that a path from an earlier pick never carries into this one.
        imagePath = null;
        if ("file".equals(uri.getScheme())) {
            imagePath = uri.getPath();
        } else {
            // Content URIs are asked for the media store's DATA column. A provider that lacks the
            // column or throws leaves imagePath null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0)
                    imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            } catch (Exception e) {
                Log.i("_pick", "no media path: " + e);
            }
        }
        // A missing or unreadable path falls through to the copy below.
        if (imagePath != null && new File(imagePath).canRead()) return imagePath;
        // The time in the file name keeps each copy distinct.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            Log.i("_pick", "cannot read picked image: " + e);
            return null;
        }
        // The copy's path is also stored in imagePath.
        return imagePath = copy.getPath();
    }

    public String getImagePath(Intent data) {
        return getFilePath(data);
    }

    public String getPath(Intent data) {
        return getFilePath(data);
    }

    /**
     * Shows bitmap in the slot's image view at once, then uploads it.
     */
    public void uploadImage() {
        // Nothing happens until the caller has set bitmap.
        if (bitmap == null) return;
        if (imageView != null) imageView.setImageBitmap(bitmap);
        new ImageUploadTask().execute();
    }

    public void upload() {
        uploadImage();
    }

    public void uploadBitmap() {
        uploadImage();
    }

    public void processImage() {
        uploadImage();
    }

    public void showPreview() {
        uploadImage();
    }

    /**
     * Writes bitmap to a JPEG file and posts it; ImageUploadCallback handles the answer and
     * closes the progress dialog.
     */
    class ImageUploadTask extends AsyncTask<String, String, String> {

        // lets the upload callback reach the enclosing instance
        final ImagePicker outer = ImagePicker.this;

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the user waits until the callback or
            // onPostExecute closes it.
            dialog = new SpotsDialog.Builder().setContext(activity).setMessage("در حال بارگذاری").setCancelable(false).build();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Log.i("_upload_img", e.toString());
                // A non-null result tells onPostExecute to close the dialog, since no request is
                // sent.
                return "failed";
            }
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            RequestBody fileInfo = RequestBody.create(MediaType.parse("text/plain"), "file");
            Retrofit retrofit = new Retrofit.Builder().baseUrl(context.getString(R.string.upload_url))
                    .client(new OkHttpClient.Builder().build()).build();
            // Target and kind choose the service in this order. Target "barname_legal" always uses
            // the barname service. Next comes a target or kind of "profile", then kind "vehicle".
            // Anything else goes to docs, including kind "docs", kind "barname" with another
            // target, or no kind. For example, target "my_info" with kind "vehicle" uploads to the
            // vehicle service.
            String type = uploadType == null ? "" : uploadType;
            Call<ResponseBody> call;
            if (target.equals("barname_legal")) {
                call = retrofit.create(BarnameUploadService.class).uploadBarname(part, fileInfo);
            } else if (target.equals("profile") || type.equals("profile")) {
                call = retrofit.create(ProfileUploadService.class).uploadProfile(part, fileInfo);
            } else if (type.equals("vehicle")) {
                call = retrofit.create(VehicleUploadService.class).uploadVehicle(part, fileInfo);
            } else {
                call = retrofit.create(DocsUploadService.class).uploadDocs(part, fileInfo);
            }
            // The request runs asynchronously, so the task returns null before any answer arrives.
            // The callback receives the task and reaches the picker through outer.
            call.enqueue(new ImageUploadCallback(this));
            return null;
        }

        @Override
        protected void onPostExecute(String failed) {
            // Only a failed write closes the dialog here; once a request is enqueued, the callback
            // owns the dialog.
            if (failed != null) dialog.dismiss();
        }
    }
}
