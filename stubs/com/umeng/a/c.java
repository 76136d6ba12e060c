// Stand-in for the Umeng analytics tracker: keeps no data and sends nothing.
package com.umeng.a;

import android.content.Context;

final class c {
    final void a(Context context) {
        f.d(context).edit().putLong("flush", System.currentTimeMillis()).commit();
    }
}
