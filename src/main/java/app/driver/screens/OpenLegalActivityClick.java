/*
 * Creates an ImagePicker with key "barname_legal", sets the static pickerKey to "barname", and
 * launches the picker intent for a result.
 */
package app.driver.screens;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class OpenLegalActivityClick implements View.OnClickListener{

    final LoadDetailFragment outer;

    OpenLegalActivityClick(LoadDetailFragment ext){ outer = ext; }

    @Override
    public void onClick(View v) {
        outer.imagePicker = new ImagePicker(outer.getContext(), outer.getActivity(), "barname_legal");
        ImagePicker.pickerKey = "barname";
        int requestCode = 200;
        Intent intent = outer.imagePicker.getPickImageIntent(LoadDetailFragment.valueArray, 0);
        // The result returns to LoadDetailFragment's onActivityResult with request code 200.
        outer.startActivityForResult(intent,requestCode);
    }
}
