// Stand-in for the Umeng analytics store: the preferences the analytics classes keep their state in.
package com.umeng.a;

import android.content.Context;
import android.content.SharedPreferences;

final class f {
    static SharedPreferences d(Context context) {
        return context.getSharedPreferences("mobclick_agent", Context.MODE_PRIVATE);
    }
}
