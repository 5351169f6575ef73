/*
 * Behaves exactly as CallOneClickListener; the dialog hands it the view that holds the second
 * number.
 */
package com.obnovan.bar.driver.customs;

import android.widget.TextView;

/**
 * Opens the dialer with the second call-centre number that the call dialog shows.
 */
class CallTwoClickListener extends CallOneClickListener {

    CallTwoClickListener(CustomDialogManager dialog, TextView numberView) {
        super(dialog, numberView);
    }
}
