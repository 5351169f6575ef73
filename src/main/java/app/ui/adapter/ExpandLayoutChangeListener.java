package app.ui.adapter;

import android.view.View;

import com.obnovan.bar.driver.R;

class ExpandLayoutChangeListener implements View.OnLayoutChangeListener {

    final View itemView;
    final QuestionAdapter.QuestionHolder holder;

    ExpandLayoutChangeListener(QuestionAdapter.QuestionHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs on every layout pass of the expandable layout, so the icon follows it: minus while
        // isOpened() returns true, plus otherwise.
        if(holder.expandableLayout.isOpened())
            holder.toggleIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_minus));
        else
            holder.toggleIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_plus));
    }
}
