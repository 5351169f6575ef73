/*
 * Opens MyBitsFragment from the home screen after setting shared static state, replacing the
 * content frame without a back-stack entry.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.adapter.LoadsAdapter;

import com.obnovan.bar.driver.R;

class MyBitsClickListener implements View.OnClickListener {

    final HomeFragment owner;

    MyBitsClickListener(HomeFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Setting filterState to 0 keeps a filter left at state 2 by an earlier list from carrying
        // over. loadFilter "my_bits" and returnMode "home" are set before the fragment is created.
        LoadFilterFragment.filterState = 0;
        LoadsAdapter.loadFilter = "my_bits";
        MyBitsFragment.returnMode = "home";
        Fragment fragment = new MyBitsFragment();

        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
