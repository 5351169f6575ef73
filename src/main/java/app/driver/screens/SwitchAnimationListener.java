/*
 * Shows or hides the five option rows of the load announcement screen when the SwitchButton
 * changes, and records the state in the static LoadAnnouncementFragment.loadsEnabled. Turning the
 * switch on slides the rows in from receiveAllLayout down to myDestinationLayout, each with its
 * own numbered enter animation. Turning it off plays the matching numbered exit animations in the
 * reverse row order.
 */
package app.driver.screens;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.driver.R;
import com.suke.widget.SwitchButton;

class SwitchAnimationListener implements SwitchButton.OnCheckedChangeListener
{
    final LoadAnnouncementFragment host;

    SwitchAnimationListener(LoadAnnouncementFragment host)
    {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked){
        // Only the switch state picks the branch; the rows' current visibility is not checked, so
        // repeating a state replays its animations.
        if (isChecked){
            // Static, so the on or off state can be read without a fragment instance.
            LoadAnnouncementFragment.loadsEnabled = true;
            // Each animation starts before its row is made visible, and both happen in the same
            // call, so the row appears with the animation already running.
            Animation animation1 = AnimationUtils.loadAnimation(host.getContext(), R.anim.enter_from_right_cb1);
            host.receiveAllLayout.startAnimation(animation1);
            host.receiveAllLayout.setVisibility(View.VISIBLE);
            Animation animation2 = AnimationUtils.loadAnimation(host.getContext(), R.anim.enter_from_right_cb2);
            host.myVehicleLayout.startAnimation(animation2);
            host.myVehicleLayout.setVisibility(View.VISIBLE);
            Animation animation3 = AnimationUtils.loadAnimation(host.getContext(), R.anim.enter_from_right_cb3);
            host.aroundHereLayout.startAnimation(animation3);
            host.aroundHereLayout.setVisibility(View.VISIBLE);
            Animation animation4 = AnimationUtils.loadAnimation(host.getContext(), R.anim.enter_from_right_cb4);
            host.mySourceLayout.startAnimation(animation4);
            host.mySourceLayout.setVisibility(View.VISIBLE);
            Animation animation5 = AnimationUtils.loadAnimation(host.getContext(), R.anim.enter_from_right_cb5);
            host.myDestinationLayout.startAnimation(animation5);
            host.myDestinationLayout.setVisibility(View.VISIBLE);
        }else {
            LoadAnnouncementFragment.loadsEnabled = false;
            Animation animation5 = AnimationUtils.loadAnimation(host.getContext(), R.anim.exit_to_right_cb5);
            host.myDestinationLayout.startAnimation(animation5);
            // Rows become INVISIBLE rather than GONE, so they keep their space in the layout and
            // the rows around them do not move.
            host.myDestinationLayout.setVisibility(View.INVISIBLE);
            Animation animation4 = AnimationUtils.loadAnimation(host.getContext(), R.anim.exit_to_right_cb4);
            host.mySourceLayout.startAnimation(animation4);
            host.mySourceLayout.setVisibility(View.INVISIBLE);
            Animation animation3 = AnimationUtils.loadAnimation(host.getContext(), R.anim.exit_to_right_cb3);
            host.aroundHereLayout.startAnimation(animation3);
            host.aroundHereLayout.setVisibility(View.INVISIBLE);
            Animation animation2 = AnimationUtils.loadAnimation(host.getContext(), R.anim.exit_to_right_cb2);
            host.myVehicleLayout.startAnimation(animation2);
            host.myVehicleLayout.setVisibility(View.INVISIBLE);
            Animation animation1 = AnimationUtils.loadAnimation(host.getContext(), R.anim.exit_to_right_cb1);
            host.receiveAllLayout.startAnimation(animation1);
            host.receiveAllLayout.setVisibility(View.INVISIBLE);
        }
    }
}
