/*
 * Runnable that passes the captured request to LoadDetailFragment2.bindLoad when it runs, so the
 * bind can be posted for later.
 */
package com.obnovan.bar.driver.javaClass;

import app.driver.screens.LoadDetailFragment2;
import app.driver.models.PriorityComparator;

class LoadDataRunnable implements Runnable {

    final PriorityComparator request;

    LoadDataRunnable(PriorityComparator request){
        this.request = request;
    }

    @Override
    public void run() {
        LoadDetailFragment2.bindLoad(request);
    }
}
