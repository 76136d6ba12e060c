/*
 * Keeps a history of at most four Long ids, stored as a comma-separated string under a key in the
 * SharedPreferences from f.d. The factory a(Context, String) parses the stored string and skips
 * blank or unparseable parts. It feeds each value through a(Long), so only the last four survive.
 * a() pops the newest id. b() writes the ids back, or removes the key when there are none. Because
 * toString() empties the history, b() also leaves it empty.
 */
package com.umeng.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Vector;

final class g {
    private Context c;
    private String b;
    private Vector a;

    private g(Context context, String key) {
        this.a = new Vector(4);
        this.c = context;
        this.b = key;
    }

    public static g a(Context context, String key) {
        String string = f.d(context).getString(key, (String) null);
        g idHistory = new g(context, key);
        if (!TextUtils.isEmpty(string)) {
            String[] strings = string.split(",");
            for (String data : strings) {
                data = data.trim();
                if (!TextUtils.isEmpty(data)) {
                    Long obj = Long.valueOf(-1L);
                    try {
                        obj = Long.parseLong(data);
                    } catch (Exception e) {
                        continue;
                    }
                    idHistory.a(obj);
                }
            }
        }
        return idHistory;
    }

    public final Long a() {
        // An empty history yields -1.
        Long obj = Long.valueOf(-1L);
        int size = this.a.size();
        if (size <= 0) {
            return obj;
        }
        return (Long) this.a.remove(size - 1);
    }

    public final void a(Long l) {
        // Drops the oldest entries from the front until there is room. For example, with 1,2,3,4
        // held, adding 5 leaves 2,3,4,5.
        while (this.a.size() >= 4) {
            this.a.remove(0);
        }
        this.a.add(l);
    }

    public final void b() {
        String toString = toString();
        SharedPreferences.Editor edit = f.d(this.c).edit();
        if (TextUtils.isEmpty(toString)) {
            edit.remove(this.b).commit();
        } else {
            edit.putString(this.b, toString).commit();
        }
    }

    // Joins the ids with commas and empties the history.
    @Override
    public final String toString() {
        int size = this.a.size();
        if (size <= 0) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer(4);
        for (int i = 0; i < size; i++) {
            stringBuffer.append(this.a.get(i));
            if (i != size - 1) {
                stringBuffer.append(",");
            }
        }
        this.a.clear();
        return stringBuffer.toString();
    }
}
