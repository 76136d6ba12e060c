// Stand-in for the platform's hidden telephony binder interface: only the call that CallSilencer makes.
package com.android.internal.telephony;

/**
 * Unlike the platform interface, this one does not extend IInterface.
 */
public interface ITelephony {
    boolean endCall();
}
