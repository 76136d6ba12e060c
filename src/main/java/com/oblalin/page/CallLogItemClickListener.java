/*
 * Returns the tapped call-log row to whoever started PickCallLogActivity. Only TimedEntry or
 * SortableEntry rows are accepted, and other items are ignored. A row failing
 * ContactUtils.isValidNumber gets a toast saying unknown numbers cannot be blacklisted. Otherwise
 * the number, plus the linked contact's display name when there is one, goes back as RESULT_OK
 * before the activity finishes.
 */
package com.oblalin.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.oblalin.contact.BaseEntry;
import com.oblalin.contact.ContactUtils;
import com.oblalin.contact.SortableEntry;
import com.oblalin.contact.TimedEntry;
import com.oblalin.helper.WindowUtils;

final class CallLogItemClickListener implements OnItemClickListener {
	
	private PickCallLogActivity activity;
	
	CallLogItemClickListener(PickCallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int position,
			long id) {
		Object item = adapter.getItemAtPosition(position);
		BaseEntry recent;
		if (item instanceof TimedEntry) {
			recent = (BaseEntry) item;
		} else if (item instanceof SortableEntry) {
			recent = (BaseEntry) item;
		} else {
			return;
		}
		// The number is read from the entry's name field, which this listener treats as the
		// dialled number.
		if (!ContactUtils.isValidNumber(recent.name)) {
			WindowUtils.showToast(activity, "未知号码不能添加黑名单");
			return;
		}
		Intent intent = new Intent();
		if (recent.contact != null) {
			intent.putExtra("name", recent.contact.displayName);
		}
		intent.putExtra("number", recent.name);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		activity.applyTransition();
	}

}
