/*
 * Click listener that clears the destination chosen in LoadFilterFragment: the text, province and
 * city ids, title and subtitle all become empty strings, and the clear icon is hidden.
 */
package app.driver.screens;

import android.view.View;

class ClearDestinationClickListener implements View.OnClickListener {
    final LoadFilterFragment owner;

    ClearDestinationClickListener(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
                owner.destinationText.setText("");
                owner.destinationOstanId = "";
                owner.destinationShahrId = "";
                owner.destinationTitle = "";
                owner.destinationSubtitle = "";
                owner.deleteDestinationIcon.setVisibility(View.GONE);
            }
    }
