/*
 * Posted four seconds after a non-contact call starts ringing, it restores the ringer that
 * CallStateListener silenced.
 */
package com.oblalin.service;

final class UncontactRunnable implements Runnable {

    private CallStateListener listener;

    UncontactRunnable(final CallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.blockService.popup.recoverRinger();
    }
}
