/*
 * Reacts to two broadcast actions. The open-dial action flips the dialplate's sliding panel
 * between shown and hidden. The toggle action makes the dialplate refresh its alpha.
 */
package com.oblalin.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DialBroadcastReceiver extends BroadcastReceiver {
    private Dialplate dialplate;

    DialBroadcastReceiver(Dialplate dialplate) {
        this.dialplate = dialplate;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any action other than these two is ignored.
        if (intent.getAction().equals("com.oblalin.broadcast.opendial")) {
            if (dialplate.isSlidingVisible()) {
                dialplate.setSlidingVisible(false);
            } else {
                dialplate.setSlidingVisible(true);
            }
        } else if (intent.getAction().equals("com.oblalin.broadcast.toggle_touming")) {
            dialplate.refreshAlpha();
        }
    }
}
