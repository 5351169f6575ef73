/*
 * When clicked, clears the status filter chosen in a LoadFilterFragment: the shown text, the id
 * and the title become empty, and the delete icon is hidden.
 */
package app.driver.screens;

import android.view.View;

class ClearSearchListener implements View.OnClickListener{

    final LoadFilterFragment fragment;

    ClearSearchListener(LoadFilterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.statusText.setText("");
        fragment.statusId = "";
        fragment.statusTitle = "";

        fragment.deleteStatusIcon.setVisibility(View.GONE);
    }
}
