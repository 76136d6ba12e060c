/*
 * Static helpers shared by the Robolectric tests. register puts one ContactsStandIn behind both
 * authorities. The add methods and seed write rows through the app's ContentResolver, so the app
 * reads them back with its normal queries. settle and startCurrentTab drive the main looper and
 * background tasks until a screen is filled. rows, texts and the popup helpers read what is shown.
 * register must run at the start of each test.
 */
package com.oblalin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.stubs.ContactsStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Test helpers: the contacts and call-log stand-ins, filled through the ContentResolver, and the
 * text a screen shows.
 */
public final class StandIns {
	static ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	/**
	 * Static across tests only so that register can shut the previous instance down.
	 */
	private static ContactsStandIn provider;

	/** One stand-in instance answers both authorities; the last test's one is shut down. */
	public static void register() {
		if (provider != null) {
			provider.shutdown();
		}
		provider = Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
		ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, provider);
	}

	public static long addContact(String name, String... numbers) {
		// Inserting an empty raw contact yields the new id, parsed from the returned URI. The name
		// and each number then go in as Data rows tied to it.
		long id = ContentUris.parseId(resolver().insert(RawContacts.CONTENT_URI, new ContentValues()));
		resolver().insert(Data.CONTENT_URI, data(id, StructuredName.CONTENT_ITEM_TYPE, name));
		for (String number : numbers) {
			ContentValues phone = data(id, Phone.CONTENT_ITEM_TYPE, number);
			// Numbers added here are always mobile; addPhone takes any other type.
			phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
			resolver().insert(Data.CONTENT_URI, phone);
		}
		return id;
	}

	/** Adds a number of the given Phone.TYPE to a contact. */
	public static void addPhone(long id, String number, int type) {
		ContentValues phone = data(id, Phone.CONTENT_ITEM_TYPE, number);
		phone.put(Phone.TYPE, type);
		resolver().insert(Data.CONTENT_URI, phone);
	}

	/**
	 * Every Data row carries its value in DATA1, the column that both Phone.NUMBER and
	 * StructuredName.DISPLAY_NAME map to.
	 */
	private static ContentValues data(long id, String mimetype, String value) {
		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, id);
		values.put(Data.MIMETYPE, mimetype);
		values.put(Data.DATA1, value);
		return values;
	}

	/**
	 * date is in milliseconds since the epoch and duration in seconds, as CallLog.Calls uses them.
	 */
	public static void addCall(String number, int type, long date, long duration) {
		ContentValues values = new ContentValues();
		values.put(Calls.NUMBER, number);
		values.put(Calls.TYPE, type);
		values.put(Calls.DATE, date);
		values.put(Calls.DURATION, duration);
		resolver().insert(Calls.CONTENT_URI, values);
	}

	/** A contact with two calls, and a missed call from a number no contact has. */
	public static void seed() {
		// Call dates are relative to now, so the list shows recent times: two hours, one hour and
		// one minute ago.
		long now = System.currentTimeMillis();
		addContact("张三", "13800138000");
		addCall("13800138000", Calls.OUTGOING_TYPE, now - 7200000, 95);
		addCall("13800138000", Calls.INCOMING_TYPE, now - 3600000, 30);
		addCall("10086", Calls.MISSED_TYPE, now - 60000, 0);
	}

	/**
	 * Runs main-looper work until the background tasks (AsyncTasks, on real threads, one after
	 * another) have finished and posted nothing more, for at most 10 seconds: a marker queued
	 * behind them runs only after each has posted its result.
	 */
	public static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		do {
			// Runs everything already queued on the main looper, which may start more AsyncTasks.
			main.idle();
			CountDownLatch marker = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(marker::countDown);
			// Waits only for what is left of the budget. A negative or exhausted remainder makes
			// await return at once, and the time check then ends the loop.
			marker.await(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
		} while (!main.isIdle() && System.currentTimeMillis() < end);
		main.idle();
	}

	/**
	 * Robolectric's TabHost keeps the tab specs but starts no activity: this starts the current
	 * tab's activity from its intent, as the host's current activity.
	 */
	public static Activity startCurrentTab(TabActivity host) throws Exception {
		// Reads the shadow of the tab spec the host currently points at; its content intent names
		// the tab's activity class.
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(host.getTabHost()).getCurrentTabSpec());
		Intent intent = spec.getContentAsIntent();
		// The intent must carry an explicit component; the class is loaded by name and must be an
		// Activity subclass.
		Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(page, intent).setup().get();
		// Registered as the host's current activity, so code that asks the TabActivity for it
		// finds the page.
		shadowOf(host).setCurrentActivity(activity);
		settle();
		return activity;
	}

	/** Each row of the list, as the shown texts of its view. */
	public static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row view is built anew through getView with no recycled view, regardless of
			// what the ListView has laid out.
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	/** The visible, non-empty texts under view, joined by " | ". */
	public static String texts(View view) {
		// Invisible or gone views add nothing, and a hidden parent hides all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().trim();
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String child = texts(((ViewGroup) view).getChildAt(i));
				if (child.length() > 0) {
					// Empty child texts are skipped so no separator is doubled. For example,
					// children "A", "" and "B" give "A | B".
					text.append(text.length() > 0 ? " | " : "").append(child);
				}
			}
		}
		return text.toString();
	}

	/** The popup shown last. */
	public static android.widget.PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The text of a view in the popup shown last. */
	public static String popupText(int id) {
		return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
	}

	/** Clicks a view in the popup shown last, and lets the 100 ms dismissal it may ask for pass. */
	public static void clickInPopup(int id) {
		popup().getContentView().findViewById(id).performClick();
		// Advances the main looper's clock by 100 ms, running whatever was posted with a delay up
		// to then.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
	}
}
