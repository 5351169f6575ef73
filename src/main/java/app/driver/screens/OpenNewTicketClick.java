/*
 * Opens ContactUsFragment in the content frame. It sets the static selectedTitle to "home" before
 * the transaction, so the value is in place when the new fragment is created.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenNewTicketClick implements View.OnClickListener {

    final HomeFragment outer;

    OpenNewTicketClick(HomeFragment ext){ outer = ext; }

    @Override
    public void onClick(View v) {
        ContactUsFragment.selectedTitle = "home";
        ContactUsFragment fragment = new ContactUsFragment();
        FragmentTransaction transaction = outer.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content,fragment);
        transaction.commit();
    }
}
