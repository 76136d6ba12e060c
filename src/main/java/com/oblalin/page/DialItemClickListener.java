/*
 * Handles taps in the dial list. An entry row calls the number held in its name field. A string
 * row is an action whose text is compared with the resources for add-new, add-to-existing and SMS,
 * and add-new and SMS use the digits typed in numberInput. Text matching none of them does
 * nothing.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.oblalin.R;
import com.oblalin.contact.BaseEntry;
import com.oblalin.contact.CallActions;

final class DialItemClickListener implements OnItemClickListener {
	
	private DialActivity activity;
	
	DialItemClickListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int position,
			long id) {
		Object item = adapter.getItemAtPosition(position);
		if (item instanceof BaseEntry) {
			BaseEntry entry = (BaseEntry) item;
			CallActions.call(view.getContext(), entry.name);
		} else if (item instanceof String) {
			String text = (String) item;
			// Matching is by displayed text, so the adapter must supply these exact resource
			// strings for the actions to fire.
			if (text.equals(activity.getResources().getString(R.string.call_log_op_addnew))) {
				CallActions.insertContact(activity, activity.numberInput.getText().toString());
			} else if (text.equals(activity.getResources().getString(R.string.call_log_op_addold))) {
				PickContactActivity.start(activity);
			} else if (text.equals(activity.getResources().getString(R.string.call_log_op_sms))) {
				CallActions.sendSms(activity, activity.numberInput.getText().toString());
			}
		} 
	}

}
