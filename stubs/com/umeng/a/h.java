// Stand-in for the Umeng analytics session thread: records the pause (0) or resume (1) and sends nothing.
package com.umeng.a;

import android.content.Context;

final class h extends Thread {
    private final Context context;
    private final int event;

    h(c tracker, Context context, int event) {
        this.context = context;
        this.event = event;
    }

    @Override
    public final void run() {
        f.d(context).edit().putLong(event == 0 ? "pause" : "resume", System.currentTimeMillis()).commit();
    }
}
