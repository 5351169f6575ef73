/*
 * Bottom sheet with three actions for one image, taken from imageNames at index within a category.
 * Each text view gets its own listener; the show action builds a server URL from category and
 * imageNames[index]. When a pick returns with request code 200, onActivityResult decodes, resizes
 * and uploads the image through imagePicker.
 */
package app.driver.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.ImagePicker;
import com.obnovan.bar.driver.javaClass.ImageResizer;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DeleteImageSheet extends BottomSheetDialogFragment {
    private TextView otherImageText, deleteText, showImageText;
    CustomDialogManager alertHelper;
    private final int maxDimension=1440;
    private AppPreferences prefs;

    /**
     * Must be set before a result with request code 200 arrives; nothing in this class assigns it.
     */
    ImagePicker imagePicker;
    ImageView imageView;
    /**
     * category picks the server folder ("profile", "vehicle" or "docs"), and imageNames[index]
     * names the file.
     */
    String category, imageNames[];
    int index;

    public DeleteImageSheet(String category, ImageView v, String[] names,int index){
        this.category=category; imageView=v; imageNames=names; this.index=index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.delete_img_layout, container, false);
        deleteText=v.findViewById(R.id.tv_delete);
        otherImageText=v.findViewById(R.id.tv_other_img);
        showImageText=v.findViewById(R.id.tv_show_img);
        alertHelper=new CustomDialogManager(getActivity());
        prefs=new AppPreferences(getContext());

        deleteText.setOnClickListener(new ImageUploadClickListener(this));
        otherImageText.setOnClickListener(new ImagePickClickListener(this));
        showImageText.setOnClickListener(new UploadUrlClickListener(this));

        return v;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            String imagePath = imagePicker.getImagePath(data);
            if (imagePath != null) {
                // The decoded bitmap is replaced by the resized one before uploadImage runs, so
                // the upload always follows the resize.
                imagePicker.bitmap = BitmapFactory.decodeFile(imagePath);
                imagePicker.bitmap = new ImageResizer().resize(imagePath,imagePicker.bitmap);
                imagePicker.uploadImage();
            }
            else{
                // A null path, which the log ties to picks from recent files, shows the upload
                // error message instead.
                Log.i("_catch","select image from Files/RECENT IMAGES has null filePath");
                alertHelper.showMessage(getResources().getString(R.string.str_upload_error));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the dialog and its view exist here. The
        // parent background is made transparent so the sheet's own layout shows.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottom_sheet_animation;
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }
}
