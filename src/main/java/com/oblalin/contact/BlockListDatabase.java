/*
 * Keeps blocked phone numbers in a SQLite table named block, with number as the primary key, so
 * each number has at most one row. Each public method opens its own database handle and closes it
 * in finally, so no handle outlives a call. Exceptions are printed and swallowed. isBlocked and
 * getBlockTime return false or 0 for blank input, for a missing row, or when the query fails.
 */
package com.oblalin.contact;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblalin.helper.DateUtil;
import com.oblalin.helper.StringUtil;

public final class BlockListDatabase extends SQLiteOpenHelper {
	public BlockListDatabase(Context context) {
		// Schema version 7; opening a database stored under any other version runs onUpgrade.
		super(context, "block", null, 7);
	}

	public final void deleteBlocked(String number) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// Deletes only on an exact text match, while the lookups below compare with
			// PHONE_NUMBERS_EQUAL.
			db.delete("block", "number=?", new String[] { number });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public final void addBlocked(String name, String number) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues value = new ContentValues();
			value.put("name", name);
			value.put("number", number);
			// Rows added here always get type 1 and blocktime 0, so getBlockTime returns 0 for
			// them.
			value.put("type", 1);
			value.put("blocktime", 0);
			value.put("createtime", DateUtil.currentTimeSeconds());
			// insert reports a primary-key conflict by returning -1, so re-adding an existing
			// number leaves the old row unchanged.
			db.insert("block", null, value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public final boolean isBlocked(String number) {
		if (!StringUtil.hasText(number)) { return false; }
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = null;
		try {
			// Android's PHONE_NUMBERS_EQUAL lets a stored number match the query despite
			// formatting differences; limit "1" stops at the first match.
			c = db.query("block", new String[] { "number" }, "PHONE_NUMBERS_EQUAL(number, ?)", new String[] { number },
					null, null, null, "1");
			if (c.getCount() != 0) { return true; }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) c.close();
			db.close();
		}
		return false;
	}

	public final int getBlockTime(String number) {
		if (!StringUtil.hasText(number)) { return 0; }
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = null;
		try {
			c = db.query("block", new String[] { "blocktime" }, "PHONE_NUMBERS_EQUAL(number, ?)",
					new String[] { number }, null, null, null, "1");
			if (c.moveToNext()) return c.getInt(c.getColumnIndexOrThrow("blocktime"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) c.close();
			db.close();
		}
		return 0;
	}

	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table block (number text primary key,name text,type integer not null,"
				+ "blocktime integer not null,createtime integer not null)");
	}

	public final void onUpgrade(SQLiteDatabase db, int oldVesion, int newVersion) {
		// A version change drops every blocked number and recreates an empty table.
		db.execSQL("drop table block");
		db.execSQL("create table block (number text primary key,name text,type integer not null,"
				+ "blocktime integer not null,createtime integer not null)");
	}
}
