/*
 * Shows a popup of actions for a long-pressed call-list entry in place of filling the context
 * menu. The popup's title comes from the linked contact or from the entry's name and number. Its
 * card, SMS, call and blacklist buttons get listeners that receive this listener, the entry and
 * the popup. Entries whose name fails ContactUtils.isValidNumber keep only the card action.
 */
package com.oblalin.page;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.contact.BaseEntry;
import com.oblalin.contact.ContactUtils;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class DialContextMenuListener implements OnCreateContextMenuListener {
	
	final DialActivity activity;
	
	DialContextMenuListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenuInfo menuInfo) {
		// A menu that already has items is left unchanged and no popup is opened.
		if (menu.size() > 0) {
			return;
		}
		// The cast holds only for views that report AdapterContextMenuInfo, such as a ListView
		// registered for context menus.
		AdapterContextMenuInfo adapterMenuInfo = (AdapterContextMenuInfo) menuInfo;
		Object item = activity.adapter.getItem(adapterMenuInfo.position);
		if (item instanceof BaseEntry) {
			BaseEntry entry = (BaseEntry) item;
			String name;
			if (!entry.isNull()) {
				name = entry.contact.displayName;
			} else {
				name = ContactUtils.getNameOrUnknownNumber(entry.name, entry.number);
			}
			PopupHolder popup = WindowUtils.showPopup(activity, R.layout.dropdown, activity.callList);

			TextView nameText = (TextView) popup.findView(R.id.name);
			nameText.setText(name);

			View cardButton = popup.findView(R.id.card);
			cardButton.setOnClickListener(new ContactCardOpenListener(this, entry, popup));

			if (!ContactUtils.isValidNumber(entry.name)) {
				popup.findView(R.id.send_sms).setVisibility(View.GONE);
				popup.findView(R.id.call).setVisibility(View.GONE);
				popup.findView(R.id.black_list).setVisibility(View.GONE);
				popup.findView(R.id.clear_call_records).setVisibility(View.GONE);
				return;
			}

			View smsButton = popup.findView(R.id.send_sms);
			smsButton.setOnClickListener(new SendSmsListener(this, entry, popup));

			View callButton = popup.findView(R.id.call);
			callButton.setOnClickListener(new CallNumberListener(this, entry, popup));

			TextView blacklistButton = (TextView) popup.findView(R.id.black_list);
			// The blacklist action is offered only for entries with no linked contact. Its label
			// switches between removing and adding, depending on whether BootApp.contacts reports
			// the name as blocked.
			if (!entry.isNull()) {
				blacklistButton.setVisibility(View.GONE);
			} else {
				if (BootApp.contacts.isBlocked(name)) {
					blacklistButton.setText("取消黑名单");
				} else {
					blacklistButton.setText("加入黑名单");
				}
				blacklistButton.setOnClickListener(new BlacklistDialogListener(this, name, popup, blacklistButton));
			}

			View clearButton = popup.findView(R.id.clear_call_records);
			// clear_call_records is hidden on both paths, so this popup never shows that action.
			clearButton.setVisibility(View.GONE);

		}
	}

}
