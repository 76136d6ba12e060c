// Stand-in for the platform's contacts provider (com.android.contacts) and call log provider (call_log), which Robolectric lacks.
package com.oblalin.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * One SQLite database in memory behind both authorities. A contact has one raw contact with the
 * same id, so raw_contact_id and contact_id are one value. Contacts are added the platform's way:
 * insert into RawContacts, then Data rows (StructuredName sets the name, Phone adds a number,
 * Photo sets the photo). Selections may use PHONE_NUMBERS_EQUAL, which Android's SQLite provides.
 */
public class ContactsStandIn extends ContentProvider {
	/**
	 * Only these paths match. Other contacts or call-log paths, such as contacts/filter, throw
	 * IllegalArgumentException here, where the platform's provider serves them.
	 */
	private static final int CONTACTS = 1, CONTACT = 2, CONTACT_PHOTO = 3, VCARD = 4, RAW_CONTACTS = 5,
			DATA = 6, DATA_ID = 7, PHONES = 8, PHONE_LOOKUP = 9, CALLS = 10, CALL = 11;
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		String a = ContactsContract.AUTHORITY;
		matcher.addURI(a, "contacts", CONTACTS);
		matcher.addURI(a, "contacts/#", CONTACT);
		matcher.addURI(a, "contacts/lookup/*", CONTACT);
		matcher.addURI(a, "contacts/lookup/*/#", CONTACT);
		matcher.addURI(a, "contacts/#/photo", CONTACT_PHOTO);
		matcher.addURI(a, "contacts/lookup/*/photo", CONTACT_PHOTO);
		matcher.addURI(a, "contacts/lookup/*/#/photo", CONTACT_PHOTO);
		matcher.addURI(a, "contacts/as_vcard/*", VCARD);
		matcher.addURI(a, "raw_contacts", RAW_CONTACTS);
		matcher.addURI(a, "data", DATA);
		matcher.addURI(a, "data/#", DATA_ID);
		matcher.addURI(a, "data/phones", PHONES);
		matcher.addURI(a, "phone_lookup/*", PHONE_LOOKUP);
		matcher.addURI(android.provider.CallLog.AUTHORITY, "calls", CALLS);
		matcher.addURI(android.provider.CallLog.AUTHORITY, "calls/#", CALL);
	}

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// The database lives in memory, so all contacts and calls are lost on shutdown, unlike the
		// platform's stored provider.
		db = SQLiteDatabase.create(null);
		db.execSQL("create table contacts (_id integer primary key autoincrement, display_name text, lookup text,"
				+ " photo_id integer, starred integer not null default 0, times_contacted integer not null default 0,"
				+ " last_time_contacted integer not null default 0)");
		db.execSQL("create table data (_id integer primary key autoincrement, raw_contact_id integer not null,"
				+ " mimetype text not null, data1, data2, data3, data15 blob)");
		db.execSQL("create table calls (_id integer primary key autoincrement, number text, date integer,"
				+ " duration integer, type integer, new integer default 1, name text, numbertype integer,"
				+ " numberlabel text)");
		db.execSQL("create view contacts_view as select contacts.*, exists (select 1 from data where raw_contact_id ="
				+ " contacts._id and mimetype = '" + Phone.CONTENT_ITEM_TYPE + "') as has_phone_number from contacts");
		db.execSQL("create view data_view as select data.*, raw_contact_id as contact_id, display_name, lookup,"
				+ " photo_id, starred, times_contacted, last_time_contacted from data join contacts on contacts._id ="
				+ " raw_contact_id");
		db.execSQL("create view phones as select * from data_view where mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
		db.execSQL("create view phone_lookup as select contact_id as _id, display_name, lookup, photo_id, starred,"
				+ " times_contacted, last_time_contacted, data1 as number, data2 as type, data3 as label from phones");
		return true;
	}

	/** Closes the database; StandIns calls it when a test registers a new stand-in. */
	@Override
	public void shutdown() {
		db.close();
	}

	@Override
	public String getType(Uri uri) {
		// Gives null for every URI, unlike the platform's provider, which returns MIME types such
		// as Contacts.CONTENT_TYPE.
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		switch (matcher.match(uri)) {
		case CONTACTS:
			return select("contacts_view", projection, null, null, selection, args, order);
		case CONTACT:
			return select("contacts_view", projection, "_id = ?", contactId(uri), selection, args, order);
		case CONTACT_PHOTO:
			return select("data_view", projection, "_id = (select photo_id from contacts where _id = ?)",
					contactId(uri), selection, args, order);
		case DATA:
			return select("data_view", projection, null, null, selection, args, order);
		case DATA_ID:
			return select("data_view", projection, "_id = ?", uri.getLastPathSegment(), selection, args, order);
		case PHONES:
			return select("phones", projection, null, null, selection, args, order);
		case PHONE_LOOKUP:
			return select("phone_lookup", projection, "PHONE_NUMBERS_EQUAL(number, ?)", uri.getLastPathSegment(),
					selection, args, order);
		case CALLS:
			return select("calls", projection, null, null, selection, args, order);
		case CALL:
			return select("calls", projection, "_id = ?", uri.getLastPathSegment(), selection, args, order);
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	/**
	 * Adds a raw contact (its contact gets the same id and a lookup key), a Data row (a name or a
	 * photo is copied onto the contact) or a call.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id;
		switch (matcher.match(uri)) {
		case RAW_CONTACTS:
			id = db.insert("contacts", "display_name", values);
			db.execSQL("update contacts set lookup = ? where _id = ?", new Object[] { "r" + id, id });
			notifyContacts();
			return ContentUris.withAppendedId(RawContacts.CONTENT_URI, id);
		case DATA:
			id = db.insert("data", null, values);
			String contact = values.getAsString(Data.RAW_CONTACT_ID);
			// The name comes only from DISPLAY_NAME. The platform's provider also builds it from
			// given and family names, so a row with only those leaves display_name null here.
			if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(Data.MIMETYPE))) {
				db.execSQL("update contacts set display_name = ? where _id = ?",
						new Object[] { values.getAsString(StructuredName.DISPLAY_NAME), contact });
			} else if (Photo.CONTENT_ITEM_TYPE.equals(values.getAsString(Data.MIMETYPE))) {
				db.execSQL("update contacts set photo_id = ? where _id = ?", new Object[] { id, contact });
			}
			notifyContacts();
			return ContentUris.withAppendedId(Data.CONTENT_URI, id);
		case CALLS:
			id = db.insert("calls", null, values);
			getContext().getContentResolver().notifyChange(Calls.CONTENT_URI, null);
			return ContentUris.withAppendedId(Calls.CONTENT_URI, id);
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	/**
	 * Sets contact columns (such as starred) or call columns.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		int count;
		switch (matcher.match(uri)) {
		case CONTACTS:
			count = db.update("contacts", values, selection, args);
			break;
		case CONTACT:
			count = db.update("contacts", values, where("_id = ?", selection), with(contactId(uri), args));
			break;
		case CALLS:
			count = db.update("calls", values, selection, args);
			getContext().getContentResolver().notifyChange(Calls.CONTENT_URI, null);
			return count;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		notifyContacts();
		return count;
	}

	/**
	 * Removes calls, or a contact with its Data rows.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int count;
		switch (matcher.match(uri)) {
		case CONTACT:
			String id = contactId(uri);
			db.delete("data", "raw_contact_id = ?", new String[] { id });
			count = db.delete("contacts", "_id = ?", new String[] { id });
			notifyContacts();
			return count;
		case CALLS:
			count = db.delete("calls", selection, args);
			break;
		case CALL:
			count = db.delete("calls", where("_id = ?", selection), with(uri.getLastPathSegment(), args));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		getContext().getContentResolver().notifyChange(Calls.CONTENT_URI, null);
		return count;
	}

	/**
	 * The contact's vCard (name and numbers), for Contacts.CONTENT_VCARD_URI with a lookup key.
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (matcher.match(uri) != VCARD) {
			throw new FileNotFoundException(uri.toString());
		}
		StringBuilder card = new StringBuilder();
		Cursor c = db.query("phones", new String[] { "display_name", "data1" }, "lookup = ?",
				new String[] { uri.getLastPathSegment() }, null, null, "_id");
		while (c.moveToNext()) {
			if (card.length() == 0) {
				card.append("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:").append(c.getString(0)).append("\r\nN:")
						.append(c.getString(0)).append(";;;;\r\n");
			}
			card.append("TEL:").append(c.getString(1)).append("\r\n");
		}
		c.close();
		// A contact with no phone number gets no vCard here, only FileNotFoundException; the
		// platform's provider still gives one with the name.
		if (card.length() == 0) {
			throw new FileNotFoundException(uri.toString());
		}
		card.append("END:VCARD\r\n");
		try {
			File file = File.createTempFile("contact", ".vcf", getContext().getCacheDir());
			FileOutputStream out = new FileOutputStream(file);
			out.write(card.toString().getBytes("UTF-8"));
			out.close();
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		} catch (IOException e) {
			throw new FileNotFoundException(e.toString());
		}
	}

	/**
	 * The id in contacts/#, or the contact of the lookup key in contacts/lookup/key[/#] (the id
	 * there when the key is unknown).
	 */
	private String contactId(Uri uri) {
		List<String> path = uri.getPathSegments();
		if (!"lookup".equals(path.get(1))) {
			return path.get(1);
		}
		Cursor c = db.query("contacts", new String[] { "_id" }, "lookup = ?", new String[] { path.get(2) }, null, null,
				null);
		String id = c.moveToFirst() ? c.getString(0) : path.size() > 3 ? path.get(3) : "-1";
		c.close();
		return id;
	}

	private Cursor select(String table, String[] projection, String where, String arg, String selection,
			String[] args, String order) {
		if (where != null) {
			selection = where(where, selection);
			args = with(arg, args);
		}
		return db.query(table, projection, selection, args, null, null, order);
	}

	private static String where(String where, String selection) {
		return selection == null ? where : where + " and (" + selection + ")";
	}

	private static String[] with(String arg, String[] args) {
		String[] all = new String[args == null ? 1 : args.length + 1];
		all[0] = arg;
		if (args != null) {
			System.arraycopy(args, 0, all, 1, args.length);
		}
		return all;
	}

	private void notifyContacts() {
		getContext().getContentResolver().notifyChange(Contacts.CONTENT_URI, null);
	}
}
