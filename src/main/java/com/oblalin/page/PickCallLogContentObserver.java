/*
 * Observes a content source and reruns PickCallLogActivity.search() on each change, with callbacks
 * posted to the Handler given to the constructor.
 */
package com.oblalin.page;

import android.database.ContentObserver;
import android.os.Handler;

/** 呼叫日志内容观察者 */
final class PickCallLogContentObserver extends ContentObserver {
    private PickCallLogActivity activity;

    PickCallLogContentObserver(PickCallLogActivity activity, Handler h) {
        super(h);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.search();
    }
}
