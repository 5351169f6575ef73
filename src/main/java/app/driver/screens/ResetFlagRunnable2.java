/*
 * Sets exitPending to false on its ExitConfirmKeyListener each time it runs.
 */
package app.driver.screens;

class ResetFlagRunnable2 implements Runnable {

    final ExitConfirmKeyListener holder;

    ResetFlagRunnable2(ExitConfirmKeyListener holderInstance) { holder=holderInstance; }

    @Override
    public void run() {
        holder.exitPending=false;
    }
}
