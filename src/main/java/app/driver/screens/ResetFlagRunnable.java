/*
 * Runnable that sets flag on the held BackExitListener back to false; it keeps no other state.
 */
package app.driver.screens;

class ResetFlagRunnable implements Runnable {
    final BackExitListener listener;

    ResetFlagRunnable(BackExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.flag = false;
    }
}
