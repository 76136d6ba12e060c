/*
 * Shows a card for one contact or a bare phone number, with photo, name, action buttons and a list
 * of recent calls. loadContact resolves the contact from the intent, preferring a lookup by the
 * number extra over the intent's data URI. It then fills the header and starts background tasks
 * for the contact's phones and the number's records. Save, pick, report and blacklist buttons are
 * wired only when no contact was loaded. A ContentObserver on the call log and contacts URIs is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.oblalin.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.adapter.RecentCallAdapter;
import com.oblalin.contact.CallActions;
import com.oblalin.contact.ContactInfo;
import com.oblalin.contact.ContactUtils;
import com.oblalin.helper.MyActivity;
import com.oblalin.helper.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactCardActivity extends MyActivity {

	public static Intent createIntent(Context context, ContactInfo contact,
			String number) {
		Intent intent = new Intent(context, ContactCardActivity.class);
		// For a saved contact, the lookup URI built from contactId and lookupKey becomes the
		// intent data, and the number is carried as an extra.
		intent.setData(ContactsContract.Contacts.getLookupUri(contact.contactId,
				contact.lookupKey));
		intent.putExtra("number", number);
		return intent;
	}

	public static Intent createIntent(Context context, String number) {
		Intent intent = new Intent(context, ContactCardActivity.class);
		intent.putExtra("number", number);
		return intent;
	}

	public static void startWithTransition(Context context, Intent intent) {
		// The context must be an Activity; the cast runs before startActivity, so any other
		// context throws before anything is started.
		Activity activity = (Activity) context;
		context.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public ContactInfo contact;
	public String phoneNumber;
	Uri contactUri;
	public List records = new ArrayList();
	public ListView recordList;

	public RecentCallAdapter adapter;

	private Handler handler = new Handler();
	private ImageView photoView;
	private TextView nameView;
	public LinearLayout actionLayout;

	/**
	 * A null contact or a photoId of 0 shows the default image; otherwise the stored bitmap is
	 * used, or it is loaded in the background when none is stored.
	 */
	private void loadPhoto(Context context, ContactInfo contact,
			ImageView imageView) {
		if (contact != null && contact.photoId != 0) {
			// Stored bitmaps are looked up by contactId, while photoId only decides whether a
			// photo exists at all.
			Bitmap bitmap = BootApp.settings.getPhoto(contact.contactId);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				new PhotoLoadTask(this, context, contact, imageView).execute();
			}
		} else {
			imageView.setImageResource(R.drawable.default_head_big);
		}
	}

	final void applyExitTransition() {
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	final void loadContact() {
		contactUri = getIntent().getData();
		phoneNumber = getIntent().getStringExtra("number");
		// A non-empty number wins over the data URI: the URI found for it, possibly null, replaces
		// the intent data so that later reads of the intent agree.
		if (StringUtil.isNotEmpty(phoneNumber)) {
			contactUri = ContactUtils.lookupContactUri(getContentResolver(), phoneNumber);
			getIntent().setData(contactUri);
		}

		if (contactUri != null) {
			contact = ContactUtils.loadContactByUri(getContentResolver(), contactUri);

			photoView.setTag(contact);
			loadPhoto(this, contact, photoView);

			nameView.setText(contact.displayName);
		} else {
			nameView.setText(ContactUtils.formatNumberOrUnknown(phoneNumber));
			contact = null;

			loadPhoto(this, contact, photoView);
		}

		// 加载呼叫记录
		if (phoneNumber == null || ContactUtils.isValidNumber(phoneNumber)) {
			View saveButton = findViewById(R.id.contact_save);
			View pickButton = findViewById(R.id.contact_pick);
			TextView blacklistButton = (TextView) findViewById(R.id.contact_blacklist);
			TextView reportButton = (TextView) findViewById(R.id.contact_report);
			TextView menuButton = (TextView) findViewById(R.id.contact_menu);
			// Only an unsaved number gets these listeners; the blacklist label is one of two fixed
			// strings, picked by whether BootApp.contacts already blocks the number.
			if (contact == null) {
				saveButton.setOnClickListener(new ContactCardSaveClickListener(this));
				pickButton.setOnClickListener(new ContactCardPickClickListener(this));
				reportButton.setOnClickListener(new ContactCardReportClickListener(this));
				if (BootApp.contacts.isBlocked(phoneNumber)) {
					blacklistButton.setText("取消黑名单");
				} else {
					blacklistButton.setText("加入黑名单");
				}
				blacklistButton.setOnClickListener(new ContactCardBlacklistClickListener(this, blacklistButton));
			}
			menuButton.setOnClickListener(new ContactCardMenuClickListener(this));

			// 未知号码和新联系人显示“保存”和“选择”，已保存联系人不显示
			if (contactUri != null) {
				saveButton.setVisibility(View.GONE);
				pickButton.setVisibility(View.GONE);
				blacklistButton.setVisibility(View.GONE);
				reportButton.setVisibility(View.GONE);
				menuButton.setBackgroundResource(R.drawable.set_single);
			} else {
				saveButton.setVisibility(View.VISIBLE);
				pickButton.setVisibility(View.VISIBLE);
				blacklistButton.setVisibility(View.VISIBLE);
				reportButton.setVisibility(View.VISIBLE);
				menuButton.setBackgroundResource(R.drawable.set_bottom);
			}

			final ContactInfo contactCopy = contact;
			// The phones task gets the contact, which may be null; the records task needs a number
			// and is skipped when the card was opened by URI alone.
			new ContactPhonesLoadTask(this, this).execute(new ContactInfo[] { contactCopy });
			if (phoneNumber != null) {
				new ContactCardLoadTask(this, this).execute(new String[] { phoneNumber });
			}
		} else {
			// A number that fails isValidNumber gets no call button and no tools, only the records
			// task.
			findViewById(R.id.contact_call).setVisibility(View.INVISIBLE);
			findViewById(R.id.contact_tools).setVisibility(View.GONE);
			new ContactCardLoadTask(this, this).execute(new String[] { phoneNumber });
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned extras name a contact by id (0 if missing) and lookup key, and its edit
		// screen is opened with this card's number.
		if (data != null) {
			CallActions.startEditContact(this, ContactsContract.Contacts.getLookupUri(
					data.getLongExtra("id", 0),
					data.getStringExtra("lookupKey")), phoneNumber);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		applyExitTransition();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact_card);

		// Fields are reset and views are found before loadContact runs, because it fills photoView
		// and nameView.
		contact = null;
		phoneNumber = null;

		photoView = (ImageView) findViewById(R.id.contact_photo);
		nameView = (TextView) findViewById(R.id.contact_name);
		actionLayout = (LinearLayout) findViewById(R.id.actions);
		recordList = (ListView) findViewById(R.id.record_list);
		recordList.setFocusable(false);

		adapter = new RecentCallAdapter(this, records);
		recordList.setAdapter(adapter);

		findViewById(R.id.close).setOnClickListener(new ContactCardCloseClickListener(this));
		findViewById(R.id.contact_call).setOnClickListener(new ContactCardCallClickListener(this));
		findViewById(R.id.contact_sms).setOnClickListener(new ContactCardDialClickListener(this));

		loadContact();

		// With notifyForDescendants false, the observer hears only changes to these exact URIs or
		// their ancestors.
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, false, contentObserver);
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, contentObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(contentObserver);
	}
	
	/**
	 * Initialized at construction, so it exists before onCreate registers it.
	 */
	private ContentObserver contentObserver = new ContactCardObserver(this, new Handler());

}
