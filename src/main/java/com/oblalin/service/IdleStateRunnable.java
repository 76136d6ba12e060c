/*
 * Posted one second after a call goes idle, it restores the ringer through the BlockService popup
 * that the listener points to.
 */
package com.oblalin.service;

final class IdleStateRunnable implements Runnable {

    private CallStateListener listener;

    IdleStateRunnable(final CallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.blockService.popup.recoverRinger();
    }
}
