/*
 * Each run sends one delete key press to the dialplate, then posts the dialplate's delayedRunnable
 * on its handler to run 50 milliseconds later.
 */
package com.oblalin.view;

import android.view.KeyEvent;

final class BackspaceRepeatRunnable implements Runnable {
    private Dialplate dialplate;

    BackspaceRepeatRunnable(Dialplate dialplate) {
        this.dialplate = dialplate;
    }

    @Override
    public final void run() {
        dialplate.sendKeyPress(KeyEvent.KEYCODE_DEL);
        dialplate.handler.postDelayed(dialplate.delayedRunnable, 50L);
    }
}
