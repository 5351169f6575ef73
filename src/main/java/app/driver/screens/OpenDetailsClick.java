package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenDetailsClick implements View.OnClickListener {

    final NextStepFragment outer;

    OpenDetailsClick(NextStepFragment ext){ outer = ext; }

    @Override
    public void onClick(View v) {
        // Opens PrizeFragment in the content frame. Nothing is passed to the new fragment.
        PrizeFragment fragment = new PrizeFragment();
        FragmentTransaction transaction = outer.e().g().a();
        transaction.b(R.id.frame_layout_content,fragment);
        transaction.a();
    }
}
