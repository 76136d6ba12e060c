/*
 * Starts system activities for editing or adding a contact, placing a call, or composing an SMS.
 * showCallDialog and showSmsDialog act at once when given one number. With more numbers they open
 * a popup list whose click listeners run call or sendSms and then dismiss the popup. The edit,
 * insert and SMS helpers catch failures to start an activity; call does not.
 */
package com.oblalin.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.adapter.TextItemAdapter;
import com.oblalin.exception.StorageException;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

import java.util.List;

public final class CallActions {
	public static void startEditContact(Context context, Uri uri, String address) {
		Intent intent;
		try {
			// The optional address goes into the "phone" extra only when it is non-empty.
			intent = new Intent(new Intent("android.intent.action.EDIT", uri));
			if (!TextUtils.isEmpty(address)) {
				intent.putExtra("phone", address);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			// Any failure, such as no activity handling EDIT, ends as a printed StorageException
			// naming the action; the caller gets no signal.
			try {
				throw new StorageException("android.intent.action.EDIT");
			} catch (StorageException se) {
				se.printStackTrace();
				return;
			}
		}
	}

	public static void insertContact(Context context, String address) {
		Intent intent;
		try {
			intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
			if (!TextUtils.isEmpty(address)) {
				intent.putExtra("phone", address);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			try {
				throw new StorageException("android.intent.action.INSERT");
			} catch (StorageException se) {
				se.printStackTrace();
				return;
			}
		}
	}

	public static void showCallDialog(Context context, View spot, List phones) {
		// An empty list does nothing; a single number skips the popup.
		if (phones.size() == 0) {
			return;
		}
		if (phones.size() == 1) {
			call(context, (String) phones.get(0));
		} else {
			PopupHolder dialog = WindowUtils.showPopup(context, R.layout.popdialog, spot);
			((TextView) dialog.findView(R.id.pop_title)).setText("呼叫");

			ListView lv = (ListView) dialog.findView(R.id.pop_list);
			// The list shows the phone strings themselves, so the click listener casts the clicked
			// item back to String.
			lv.setAdapter(new TextItemAdapter(context, phones));
			lv.setOnItemClickListener(new CallItemClickListener(dialog));
		}
	}

	public static void call(Context context, String number) {
		// Numbers rejected by ContactUtils.isValidNumber produce a toast instead of a call.
		if (ContactUtils.isValidNumber(number)) {
			// Uri.encode escapes characters such as '#' so they stay part of the number in the
			// tel: URI.
			context.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + Uri.encode(number))));
		} else
			WindowUtils.showToast(context, "未知号码不能拨打");
	}

	public static void showSmsDialog(Context context, View spot, List phones) {
		if (phones.size() == 0) {
			return;
		}
		if (phones.size() == 1) {
			sendSms(context, (String) phones.get(0));
		} else {
			PopupHolder dialog = WindowUtils.showPopup(context, R.layout.popdialog, spot);
			((TextView) dialog.findView(R.id.pop_title)).setText("发短信");

			ListView lv = (ListView) dialog.findView(R.id.pop_list);
			lv.setAdapter(new TextItemAdapter(context, phones));
			lv.setOnItemClickListener(new SmsItemClickListener(dialog));
		}
	}

	/**
	 * Returns true once startActivity returns without throwing, and false if it throws; the popup
	 * listener ignores this result.
	 */
	public static boolean sendSms(Context context, String phone) {
		try {
			String uriStr = "sms:" + Uri.encode(phone);
			context.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(uriStr)));
			return true;
		} catch (Exception e) {
		}
		return false;
	}
}
