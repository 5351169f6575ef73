/*
 * Same dial behaviour as CallMobileClickListener; only the number passed in differs.
 */
package com.obnovan.bar.driver.customs;

/**
 * Opens the dialer with the freight company's landline number.
 */
class CallTellClickListener extends CallMobileClickListener {

    CallTellClickListener(CustomDialogManager dialog, String tell) {
        super(dialog, tell);
    }
}
