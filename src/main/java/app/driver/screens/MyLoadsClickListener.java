/*
 * Opens LoadFilterFragment from the my-loads list. The slide-from-left animation and a back-stack
 * entry let back return to the list.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class MyLoadsClickListener implements View.OnClickListener {

    final LoadsFragment2 owner;

    MyLoadsClickListener(LoadsFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // loadsType is static and is set before the fragment is created, so the value is present
        // when the filter screen is built.
        LoadFilterFragment.loadsType = "my_loads";
        Fragment fragment = new LoadFilterFragment();

        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }
}
