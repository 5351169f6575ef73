/*
 * Links a check box to the fragment's mySource flag and the addSourceLayout panel. Checking slides
 * the panel in with enter_from_right; unchecking hides it at once with no animation.
 */
package app.driver.screens;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import com.obnovan.bar.driver.R;

class ShowPanelCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LoadAnnouncementFragment owner ;

    ShowPanelCheckListener(LoadAnnouncementFragment loadAnnouncementFragment) {
        this.owner = loadAnnouncementFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b) {
            this.owner.mySource = true;
            // The animation is started before the panel is made visible, so it plays as the panel
            // appears.
            Animation slideDown = AnimationUtils.loadAnimation(this.owner.getContext(), R.anim.enter_from_right);
            this.owner.addSourceLayout.startAnimation(slideDown);
            this.owner.addSourceLayout.setVisibility(View.VISIBLE);
        } else {
            this.owner.mySource = false;
            this.owner.addSourceLayout.setVisibility(View.GONE);
        }
        // Runs in both cases, after the flag has been updated, so the boxes are redrawn from the
        // new value.
        this.owner.updateCheckBoxes();
    }
}
