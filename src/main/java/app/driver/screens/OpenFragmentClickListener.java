/*
 * On click, replaces the main content frame with a new WalletFragment using the hosting activity's
 * fragment manager. The transaction is not added to the back stack, so back does not return to the
 * previous screen.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenFragmentClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    OpenFragmentClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        WalletFragment walletFragment = new WalletFragment();

        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_content, walletFragment);
        fragmentTransaction.commit();

    }
}
