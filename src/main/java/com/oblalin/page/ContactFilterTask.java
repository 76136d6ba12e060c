/*
 * Filters contacts for PickContactActivity off the UI thread. The query is checked against the
 * activity's current keyword both before the work and after it, so a query overtaken by newer
 * typing returns null or its result is dropped. A query that is empty once spaces are removed
 * gives the full sectioned list, and any other query gives a pinyin filter.
 */
package com.oblalin.page;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.oblalin.contact.ContactUtils;

import java.util.List;

final class ContactFilterTask extends AsyncTask {
	
	private String query;
	private Context context;
	private PickContactActivity activity;
	
	public ContactFilterTask(PickContactActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		// The first argument must be the query, passed in a String[] for the cast to succeed.
		query = ((String[]) args)[0];
		if (!activity.keyword.equals(query)) {
			return null;
		}
		List list = null;
		// Spaces are removed before filtering, so "zh ang" filters as "zhang".
		String filter = query.replace(" ", "");
		if (TextUtils.isEmpty(filter)) {
			list = ContactUtils.buildContactsSection(ContactUtils.getNoGroupContacts(context.getContentResolver()));
		} else {
			list = ContactUtils.filterContactsByPinyin(ContactUtils.getNoGroupContacts(context.getContentResolver()), filter);
		}
		return list;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List list = (List) result;
		super.onPostExecute(list);
		// drop results of a search that is no longer current
		if (activity.keyword.equals(query) && list != null) {
			activity.contacts.clear();
			activity.contacts.addAll(list);
			activity.adapter.notifyDataSetChanged();
			// Returns to the top so the first result of the new search is in view.
			activity.listView.setSelection(0);
		}
	}

}
