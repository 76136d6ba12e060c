/*
 * Loads the blocked-number list off the UI thread and hands it to the block screen. doInBackground
 * reads the "block" table into PhonePair objects, and onPostExecute, on the UI thread, replaces
 * the activity's contacts list and tells its adapter to redraw. The activity's list and adapter
 * must therefore exist before execute is called.
 */
package com.oblalin.page;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.oblalin.BootApp;
import com.oblalin.contact.PhonePair;

import java.util.ArrayList;
import java.util.List;

final class BlockListLoadTask extends AsyncTask {
	
	private BlockActivity activity;
	
	BlockListLoadTask(BlockActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		List list = new ArrayList();
		SQLiteDatabase db = BootApp.contacts.getReadableDatabase();
		// Rows come back ordered by createtime descending, so the most recently added entry ends
		// up first in the list.
		Cursor cursor = db.query("block", new String[] { "number", "name", "blocktime" }, null, null, null, null, "createtime desc");
		int numberCol = cursor.getColumnIndexOrThrow("number");
    	int nameCol = cursor.getColumnIndexOrThrow("name");
		while(cursor.moveToNext()) {
			PhonePair pair = new PhonePair();
    		pair.number = cursor.getString(numberCol);
    		pair.name = cursor.getString(nameCol);
    		list.add(pair);
		}
		cursor.close();
		return list;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List list = (List) result;
		super.onPostExecute(list);
		activity.contacts.clear();
		activity.contacts.addAll(list);
		activity.adapter.notifyDataSetChanged();
	}

}
