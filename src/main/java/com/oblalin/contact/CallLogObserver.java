/*
 * Reloads the cached call list when the call log provider reports a change, then sends the
 * callsreload broadcast. The lock is the cache's current calls list, the same object getCalls
 * locks while lazily loading.
 */
package com.oblalin.contact;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;

final class CallLogObserver extends ContentObserver {
	private ContactCache cache;
	private final Context context;

	CallLogObserver(ContactCache cache, Handler handler, Context context) {
		super(handler);
		this.cache = cache;
		this.context = context;
	}

	@Override
	public final void onChange(boolean selfChange) {
		synchronized (this.cache.calls) {
			this.cache.loadCalls(this.context.getContentResolver());
			// The broadcast is sent only after loadCalls has replaced the list, so receivers read
			// fresh data.
			Intent i = new Intent();
			i.setAction("com.oblalin.broadcast.callsreload");
			this.context.sendBroadcast(i);
		}
	}
}
