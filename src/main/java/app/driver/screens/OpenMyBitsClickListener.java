/*
 * On click, opens LoadFilterFragment in the content frame with slide animations and adds it to the
 * back stack, so back returns to the previous screen.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenMyBitsClickListener implements View.OnClickListener {

    final MyBitsFragment fragment;

    OpenMyBitsClickListener(MyBitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // loadsType is a static field set before the fragment is created, so the new instance
        // reads "my_bits" through this shared state rather than through arguments.
        LoadFilterFragment.loadsType = "my_bits";

        LoadFilterFragment loadFilterFragment = new LoadFilterFragment();

        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right
        );
        fragmentTransaction.replace(R.id.frame_layout_content, loadFilterFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
