/*
 * Loads settings from a socket payload into StaticDataLoader, with the navigation activity set as
 * its context. When the loaded app version is above 1.49 and the notify flag is 1, it asks the
 * navigation's filterApplier to show the update dialog.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class TermsRunnable implements Runnable {

    final MasterNavigationUiCallback owner;

    final Object[] args;

    TermsRunnable( final MasterNavigationUiCallback owner,  final Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_terms", this.args[0].toString());
        StaticDataLoader.context = this.owner.navigation;
        StaticDataLoader.loadSettings(this.args[0].toString());
        // Compared as doubles, so 1.5 counts as newer than 1.49, but 1.410 does not, since it
        // equals 1.41.
        if (StaticDataLoader.driverAppVersion > Double.valueOf("1.49")) {
            Log.i("update", "update");
            if (StaticDataLoader.driverAppNotifyUpdate == 1) {
                this.owner.navigation.filterApplier.showUpdateDialog();
            }
        }
    }
}
