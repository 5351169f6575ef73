/*
 * Click handler for the first national-card image slot (index 0) on the personal-info screen. An
 * empty slot starts an image pick, and a filled slot opens a delete sheet.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.ImagePicker;

class FirstDocumentPickListener implements View.OnClickListener {
    final MyInfoFragment fragment;

    FirstDocumentPickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null path at index 0 means no image yet. A fresh ImagePicker is built, and its result
        // comes back to the fragment's onActivityResult with request code 200.
        if (MyInfoFragment.nationalCardPaths[0] == null) {
            fragment.imagePicker = new ImagePicker(fragment.getContext(), fragment.getActivity(), "my_info");
            ImagePicker.imageType = "docs";
            fragment.startActivityForResult(fragment.imagePicker.buildIntent(MyInfoFragment.nationalCardImage,
                    MyInfoFragment.nationalCardPaths, 0), 200);
        } else {
            // The sheet receives the same image view, path array and index 0 as the pick branch.
            MyInfoFragment.uploadDialog = new DeleteImageSheet("docs", MyInfoFragment.nationalCardImage,
                    MyInfoFragment.nationalCardPaths, 0);
            MyInfoFragment.uploadDialog.show(fragment.getFragmentManager(), "delete");
        }
    }
}
