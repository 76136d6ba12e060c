/*
 * Creates a CallSilencer and a CallStateListener in onCreate and registers the listener for
 * call-state changes with TelephonyManager; onDestroy removes it. popup and handler are
 * package-private, where the listener, built with this service, can reach them.
 */
package com.oblalin.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.oblalin.helper.CallSilencer;

/**
 * Runs while the phone is on and blocks calls through CallStateListener.
 */
public class BlockService extends Service {

    CallSilencer popup;
    Handler handler;
    private TelephonyManager telephonyManager;
    private CallStateListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        // Started, not bound: binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("BS", "onCreate");
        popup = new CallSilencer(this);
        // Created in onCreate, so it is tied to the main thread's looper.
        handler = new Handler();
        listener = new CallStateListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        Log.i("BS", "onDestroy");
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }
}
