/*
 * Runnable that tells the static LoadsFragment.loadsAdapter that the row at the captured position
 * changed, so it rebinds.
 */
package com.obnovan.bar.driver.javaClass;

import app.driver.screens.LoadsFragment;

class ItemSelectRunnable implements Runnable {

    final int position;

    ItemSelectRunnable(int position){
        this.position = position;
    }

    @Override
    public void run() {
        LoadsFragment.loadsAdapter.notifyItemChanged(position);
    }
}
