/*
 * On click, replaces the content frame with a new PrizeFragment. No back-stack entry is added, so
 * the fragment manager's back handling does not return here.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenDetailsClick implements View.OnClickListener {

    final HomeFragment outer;

    OpenDetailsClick(HomeFragment ext){ outer = ext; }

    @Override
    public void onClick(View v) {
        PrizeFragment fragment = new PrizeFragment();
        FragmentTransaction transaction = outer.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content,fragment);
        transaction.commit();
    }
}
