/*
 * Click listener that clears the source chosen in LoadFilterFragment: the text, province and city
 * ids, title and subtitle become empty strings, and the clear icon is hidden.
 */
package app.driver.screens;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final LoadFilterFragment owner;

    ClearSearchClickListener(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
                owner.sourceText.setText("");
                owner.sourceOstanId = "";
                owner.sourceShahrId = "";
                owner.sourceTitle = "";
                owner.sourceSubtitle = "";
                owner.deleteSourceIcon.setVisibility(View.GONE);
            }
    }
