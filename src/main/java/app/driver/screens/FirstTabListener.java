package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;

class FirstTabListener implements View.OnClickListener {
    final FirstFragment parent;
    FirstTabListener (FirstFragment parent){this.parent=parent;}
    @Override
    public void onClick(View view) {

        // currentPage is set before the MessagesFragment is created and swapped into
        // frame_layout_content.
        MessagesFragment.currentPage="first";

        MessagesFragment fragment = new MessagesFragment();
        androidx.fragment.app.E transaction = parent.e().g().a();
        transaction.b(R.id.frame_layout_content,fragment);
        transaction.a();
    }
}
