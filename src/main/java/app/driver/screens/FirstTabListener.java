/*
 * Replaces the content of frame_layout_content in FirstFragment's activity with a new
 * MessagesFragment. Before the fragment is created, the static MessagesFragment.currentPage is set
 * to "first".
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;

class FirstTabListener implements View.OnClickListener {
    final FirstFragment parent;
    FirstTabListener (FirstFragment parent){this.parent=parent;}
    @Override
    public void onClick(View view) {

        MessagesFragment.currentPage="first";

        MessagesFragment fragment = new MessagesFragment();
        androidx.fragment.app.FragmentTransaction transaction = parent.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content,fragment);
        // commit schedules the replacement on the main thread rather than applying it immediately.
        transaction.commit();
    }
}
