/*
 * Reloads phones and contacts when the contacts provider reports a change, then sends the
 * contactsreload broadcast. Photo and avatar caches are cleared afterward, so later lookups miss
 * and must be refilled. The lock is the current phones list, the one getPhones uses.
 */
package com.oblalin.contact;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;

final class ContactsObserver extends ContentObserver {
	private ContactCache cache;
	private final Context context;

	ContactsObserver(ContactCache cache, Handler handler, Context context) {
		super(handler);
		this.cache = cache;
		this.context = context;
	}

	@Override
	public final void onChange(boolean selfChange) {
		synchronized (this.cache.phones) {
			this.cache.loadPhones(this.context.getContentResolver());
			this.cache.loadContacts(this.context.getContentResolver());
			Intent i = new Intent();
			i.setAction("com.oblalin.broadcast.contactsreload");
			this.context.sendBroadcast(i);
		}
		this.cache.photos.clear();
		this.cache.avatars.clear();
	}
}
