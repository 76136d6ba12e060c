/*
 * Loads the call records of one number for the contact card screen. doInBackground wraps the
 * number passed to execute in a one-item list and queries the call log through the context's
 * content resolver. onPostExecute shows or hides the report block, refills the activity's records
 * and resizes recordList to fit every row.
 */
package com.oblalin.page;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.oblalin.R;
import com.oblalin.contact.ContactUtils;

import java.util.ArrayList;
import java.util.List;

final class ContactCardLoadTask extends AsyncTask {
	
	/**
	 * The number being looked up, kept on this task, which is handed to
	 * ContactReportClickListener.
	 */
	String query;
	Context context;
	final ContactCardActivity activity;
	
	public ContactCardLoadTask(ContactCardActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		// The cast needs execute to be called with a String[]; plain Object varargs would build an
		// Object[] and throw ClassCastException here.
		String query = ((String[]) args)[0];
		this.query = query;
		List numbers = new ArrayList();
		numbers.add(query);
		List result = ContactUtils.getCallLogsByNumbers(context.getContentResolver(), numbers);
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List list = (List) result;
		super.onPostExecute(list);
		// The report button is wired only when at least one record exists; with none the whole
		// report block is removed from the layout.
		if (list.size() > 0) {
			activity.findViewById(R.id.records_report).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.report).setOnClickListener(new ContactReportClickListener(this));
		} else {
			activity.findViewById(R.id.records_report).setVisibility(View.GONE);
		}
		activity.records.clear();
		activity.records.addAll(list);
		activity.adapter.notifyDataSetChanged();
		int count = activity.adapter.getCount();
		int totalHeight = 0;
		// Each row is built and measured with measure(0, 0), which is UNSPECIFIED in both
		// directions, and the heights are summed. For example, three 60px rows with 1px dividers
		// give 60*3 + 1*2 = 182px. Math.max keeps an empty list at 0 extra divider height.
		for(int i = 0; i < count; i ++) {
			View listItem = activity.adapter.getView(i, null, activity.recordList);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = activity.recordList.getLayoutParams();
		params.height = totalHeight + (activity.recordList.getDividerHeight() * Math.max(0, count - 1));
		activity.recordList.setLayoutParams(params);
	}

}
