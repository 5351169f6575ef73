/*
 * Links a switch to the fragment's myDestination flag and the addDestinationLayout panel. Turning
 * it on slides the panel in from the right and shows it; turning it off hides the panel without
 * animation.
 */
package app.driver.screens;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import com.obnovan.bar.driver.R;

class ShowPanelToggleListener implements CompoundButton.OnCheckedChangeListener {

    final LoadAnnouncementFragment owner ;

    ShowPanelToggleListener(LoadAnnouncementFragment loadAnnouncementFragment) {
        this.owner = loadAnnouncementFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b) {
            this.owner.myDestination = true;
            Animation slideDown = AnimationUtils.loadAnimation(this.owner.getContext(), R.anim.enter_from_right);
            this.owner.addDestinationLayout.startAnimation(slideDown);
            this.owner.addDestinationLayout.setVisibility(View.VISIBLE);
        } else {
            this.owner.myDestination = false;
            this.owner.addDestinationLayout.setVisibility(View.GONE);
        }
        // Called after the flag changes on either path, so updateCheckBoxes always sees the new
        // value.
        this.owner.updateCheckBoxes();
    }
}
