/*
 * Handles taps on MyInfoFragment's licence image, which is backed by index 0 of the static
 * licencePaths array. An empty slot creates a fresh ImagePicker for the my_info context and starts
 * picking into that slot. A filled slot shows a DeleteImageSheet for it.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class MyInfoDocsListener implements View.OnClickListener {
    final MyInfoFragment parent;
    MyInfoDocsListener (MyInfoFragment parent){this.parent=parent;}

    @Override
    public void onClick(View view) {

        String pic=MyInfoFragment.licencePaths[0];
        if (pic == null){

            // A new picker is built on every empty-slot tap and replaces parent.imagePicker before
            // getPickIntent is called on it.
            parent.imagePicker=new ImagePicker(parent.getContext(),parent.getActivity(),"my_info");

            ImagePicker.source="docs";

            parent.startActivityForResult(parent.imagePicker.getPickIntent(MyInfoFragment.certificateImage,MyInfoFragment.licencePaths,0),200);

        }else {
           MyInfoFragment.uploadDialog =new DeleteImageSheet("docs",MyInfoFragment.certificateImage,MyInfoFragment.licencePaths,0);
           MyInfoFragment.uploadDialog.show(parent.getFragmentManager(),"delete");
        }
    }
}
