/*
 * Starts BlockService when the system boot broadcast or the app's own bootup broadcast arrives,
 * and stops it on device shutdown. Any other action is ignored.
 */
package com.oblalin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.oblalin.service.BlockService;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Shutdown is checked first. The two bootup actions share one branch, so either of them
        // starts the same service.
        if (intent.getAction().equals("android.intent.action.ACTION_SHUTDOWN")) {
            Log.i("BCR", "ACTION_SHUTDOWN");
            
            context.stopService(new Intent(context, BlockService.class));
        } else if (intent.getAction().equals("com.oblalin.broadcast.bootup")
                || intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            Log.i("BCR", "AIDOUPAI_BC_BOOTUP");
            context.startService(new Intent(context, BlockService.class));
        }
    }
}
