/*
 * On click, clears the source subtitle, shows the source title in the source field, reveals its
 * delete icon and closes the city dialog held by LoadFilterFragment.
 */
package app.driver.screens;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

    final LoadFilterFragment fragment;

    DismissPopupClickListener(LoadFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sourceSubtitle = "";
        fragment.sourceText.setText(fragment.sourceTitle);
        fragment.deleteSourceIcon.setVisibility(View.VISIBLE);
        fragment.cityDialog.dialog.dismiss();
    }
}
