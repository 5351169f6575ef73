/*
 * Click handler that replaces the content frame with a new HomeFragment. It uses the activity of
 * the fragment held by the given RecommendSendListener.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.obnovan.bar.driver.R;

class OpenHomeClickListener implements View.OnClickListener {
    final RecommendSendListener sendListener;

    OpenHomeClickListener(RecommendSendListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment2 = new HomeFragment();
        // The activity is reached through sendListener.fragment, so that fragment must still be
        // attached. No back-stack entry is added.
        FragmentTransaction fragmentTransaction = sendListener.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_content, fragment2);
        fragmentTransaction.commit();
    }
}
