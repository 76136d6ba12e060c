/*
 * Holds contacts, phones and calls loaded from the content providers, plus bitmaps keyed by
 * contact id. The constructor registers observers that reload the lists and clear the bitmaps when
 * providers change. getContacts, getPhones and getCalls load lazily on first use.
 */
package com.oblalin.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ContactCache {
	/**
	 * Keys are boxed long contact ids, so lookups must also pass a long, not an int.
	 */
	HashMap photos = new HashMap();

	HashMap avatars = new HashMap();
	private List contacts = new ArrayList();
	List calls = new ArrayList();
	List phones = new ArrayList();

	public ContactCache(Context context) {
		// false means only changes to this exact URI, not its descendants, trigger the observer.
		context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false,
				new ContactsObserver(this, new Handler(), context));

		context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, false,
				new CallLogObserver(this, new Handler(), context));
	}

	public final Bitmap getPhoto(long contactId) {
		return (Bitmap) this.photos.get(contactId);
	}

	public final void putPhoto(long contactId, Bitmap bmp) {
		this.photos.put(contactId, bmp);
	}

	public final void loadContacts(ContentResolver cr) {
		Log.i("IC", "initContacts");
		this.contacts = ContactUtils.getContacts(cr);
	}

	public final Bitmap getAvatar(long contactId) {
		return (Bitmap) this.avatars.get(contactId);
	}

	public final List getContacts(ContentResolver cr) {
		// Empty triggers a load; the second check inside the lock stops a second thread from
		// loading again after the first finished. An empty provider result stays empty, so every
		// later call queries the provider again.
		if (this.contacts.size() == 0)
			synchronized (this.contacts) {
				if (this.contacts.size() == 0)
					loadContacts(cr);
			}
		return this.contacts;
	}

	public final void putAvatar(long contactId, Bitmap bmp) {
		this.avatars.put(contactId, bmp);
	}

	public final void loadPhones(ContentResolver cr) {
		Log.i("IC", "initPhones");
		this.phones = ContactUtils.getPhones(cr);
	}

	public final List getPhones(ContentResolver cr) {
		if (this.phones.size() == 0)
			synchronized (this.phones) {
				if (this.phones.size() == 0)
					loadPhones(cr);
			}
		return this.phones;
	}

	public final void loadCalls(ContentResolver cr) {
		Log.i("IC", "initCalls");
		this.calls = ContactUtils.getCalls(cr);
	}

	public final List getCalls(ContentResolver cr) {
		if (this.calls.size() == 0)
			synchronized (this.calls) {
				if (this.calls.size() == 0)
					loadCalls(cr);
			}
		return this.calls;
	}
}
