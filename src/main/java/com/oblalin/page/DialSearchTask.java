/*
 * DialActivity starts one task per filter change. The filter passed to execute is stored, so both
 * doInBackground and onPostExecute can compare it with activity.filter and drop stale work. The
 * result list mixes call log or contact items with plain strings and replaces activity.records on
 * the main thread.
 */
package com.oblalin.page;

import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.contact.ContactUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the dial list for one filter off the main thread: the call log for an empty filter,
 * otherwise the T9 matches followed by the action rows for the typed number.
 */
final class DialSearchTask extends AsyncTask {

	private String filter;
	private Context context;
	private DialActivity activity;

	DialSearchTask(DialActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		// args[0] must be the filter String; it is kept for the check in onPostExecute.
		filter = (String) args[0];
		// A filter that is no longer current loads nothing.
		if (!activity.filter.equals(filter)) {
			return null;
		}
		ContentResolver resolver = context.getContentResolver();
		List list = new ArrayList();
		if (TextUtils.isEmpty(filter)) {
			// The merge setting picks calls grouped by interval or one row per number.
			if (BootApp.database.isCallsGroup()) {
				list.addAll(ContactUtils.getCallLogGroups(resolver));
			} else {
				// When calls are not grouped, only the 100 most recent logs are read.
				list.addAll(ContactUtils.getRecentCallLogs(resolver, 100));
			}
		} else {
			list.addAll(ContactUtils.filterContactT9(resolver, filter));
			// The action rows are plain strings that DialItemClickListener matches by text.
			if (ContactUtils.isValidNumber(filter)) {
				// The three rows are appended in fixed order after the T9 matches, and only when
				// the filter is a valid number.
				list.add(context.getString(R.string.call_log_op_addnew));
				list.add(context.getString(R.string.call_log_op_addold));
				list.add(context.getString(R.string.call_log_op_sms));
			}
		}
		return list;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List list = (List) result;
		super.onPostExecute(list);
		// Checked again, because typing may change the filter while this runs.
		if (activity.filter.equals(filter) && list != null) {
			// The records are replaced as a whole before the adapter is told to redraw.
			activity.records.clear();
			activity.records.addAll(list);
			activity.adapter.notifyDataSetChanged();
		}
	}

}
