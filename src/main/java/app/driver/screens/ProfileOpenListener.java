/*
 * Opens a new ProfileFragment as a dialog tagged profile. First it sets ProfileFragment.photoUrl
 * to "first" and stores the same instance in both FirstFragment.recordFilter and
 * HomeFragment.statusPanel.
 */
package app.driver.screens;

import android.view.View;

class ProfileOpenListener implements View.OnClickListener {
    final FirstFragment parent;
    ProfileOpenListener (FirstFragment parent){this.parent=parent;}
    @Override
    public void onClick(View view) {

        ProfileFragment.photoUrl="first";

        FirstFragment.recordFilter = HomeFragment.statusPanel = new ProfileFragment();

        FirstFragment.recordFilter.show(parent.getFragmentManager(),"profile");
    }
}
