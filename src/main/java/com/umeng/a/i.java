/*
 * Static wrappers around one c instance, created once in the static initializer. a(Context) and
 * b(Context) each build an h from that instance, the context, and a flag (0 on the pause path, 1
 * on the resume path), then call start(). A null context is logged and skipped, and exceptions are
 * logged, not thrown. c(Context) passes the context straight to the shared instance.
 */
package com.umeng.a;

import android.content.Context;

import com.umeng.common.a_2;

public final class i {
    private static final c a;

    static {
        a = new c();
    }

    public static void a(Context context) {
        c tracker = a;
        try {
            if (context == null) {
                a_2.b("MobclickAgent", "unexpected null context in onPause");
                return;
            }
            new h(tracker, context, 0).start();
        } catch (Exception e) {
            a_2.b("MobclickAgent", "Exception occurred in Mobclick.onRause(). ", e);
        }
    }

    public static void b(Context context) {
        c tracker = a;
        try {
            if (context == null) {
                a_2.b("MobclickAgent", "unexpected null context in onResume");
                return;
            }
            new h(tracker, context, 1).start();
        } catch (Exception e) {
            a_2.b("MobclickAgent", "Exception occurred in Mobclick.onResume(). ", e);
        }
    }

    public static void c(Context context) {
        a.a(context);
    }
}
