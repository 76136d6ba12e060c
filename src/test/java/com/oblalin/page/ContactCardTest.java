/*
 * Checks the contact card reached by tapping the details view of a call-log row on the dial tab.
 * One test saves a contact with six numbers of different types, a photo and two calls. It then
 * checks the card's name, photo, the per-number rows with call, SMS and copy, the call history and
 * the menu actions. The other test opens the card of a number that belongs to no contact and
 * checks saving, blacklisting both ways, reporting to a local server and clearing the calls.
 * openFromCallLog expects the call log to already hold the row it looks for.
 */
package com.oblalin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.oblalin.page.ContactTabTest.latestPopup;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.StandIns;
import com.oblalin.TabHostActivity;
import com.oblalin.stubs.UpdateServer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The contact card, opened from a row of the dial tab's call log. */
@RunWith(RobolectricTestRunner.class)
public class ContactCardTest {

	/**
	 * The application's resolver, used to write the photo row and to read back the starred flag.
	 */
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Before
	public void setUp() {
		StandIns.register();
		BootApp.database.enableHelp();
	}

	/** Taps the call-log row that shows text and starts the card that tap asks for. */
	static ContactCardActivity openFromCallLog(String text) throws Exception {
		TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		Activity dial = StandIns.startCurrentTab(host);
		ListView calls = (ListView) dial.findViewById(R.id.call_list);
		List<String> rows = StandIns.rows(calls);
		int row = 0;
		// Scans for the first row that starts with text; if no row does, rows.get runs past the
		// end and throws, failing the test.
		while (!rows.get(row).startsWith(text)) {
			row++;
		}
		// The click goes to the row's toDetail view, whose click is the one that starts the card.
		calls.getAdapter().getView(row, null, calls).findViewById(R.id.toDetail).performClick();
		Intent intent = shadowOf(dial).getNextStartedActivity();
		// The card is built from the exact intent the tap started, so it gets whatever data and
		// extras the dial tab put there.
		ContactCardActivity card = Robolectric.buildActivity(ContactCardActivity.class, intent).setup().get();
		StandIns.settle();
		return card;
	}

	@Test
	public void savedContactCard() throws Exception {
		long id = StandIns.addContact("张三");
		// Six numbers of six types, each written with dashes; the rows asserted below show them
		// without dashes, labelled by type, in the order they were added.
		StandIns.addPhone(id, "138-0013-8000", Phone.TYPE_MOBILE);
		StandIns.addPhone(id, "010-62345678", Phone.TYPE_HOME);
		StandIns.addPhone(id, "010-62345679", Phone.TYPE_WORK);
		StandIns.addPhone(id, "010-62345680", Phone.TYPE_FAX_WORK);
		StandIns.addPhone(id, "010-62345681", Phone.TYPE_FAX_HOME);
		StandIns.addPhone(id, "010-62345682", Phone.TYPE_OTHER);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8 by 8 bitmap compressed to PNG at quality 100 gives bytes for the photo row; the
		// card must show the same bitmap that BootApp.settings.getPhoto returns for this contact.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ContentValues photo = new ContentValues();
		photo.put(Data.RAW_CONTACT_ID, id);
		photo.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
		photo.put(Photo.PHOTO, png.toByteArray());
		resolver.insert(Data.CONTENT_URI, photo);
		long now = System.currentTimeMillis();
		// The outgoing call is 7200000 ms (two hours) old and lasted 95 s, and the incoming call
		// is one hour old and lasted 30 s; with newest first, the card lists the incoming call as
		// 00:30 and then the outgoing call as 01:35.
		StandIns.addCall("13800138000", Calls.OUTGOING_TYPE, now - 7200000, 95);
		StandIns.addCall("13800138000", Calls.INCOMING_TYPE, now - 3600000, 30);

		ContactCardActivity card = openFromCallLog("张三");
		assertEquals("张三", StandIns.texts(card.findViewById(R.id.contact_name)));
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) card.findViewById(R.id.contact_photo)).getDrawable();
		assertEquals(BootApp.settings.getPhoto(id), shown.getBitmap());
		// One row per number, labelled by its type.
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < card.actionLayout.getChildCount(); i++) {
			rows.add(StandIns.texts(card.actionLayout.getChildAt(i)));
		}
		assertEquals(Arrays.asList("13800138000 | 手机 | 短信", "01062345678 | 住宅电话 | 短信",
				"01062345679 | 工作电话 | 短信", "01062345680 | 公司传真 | 短信", "01062345681 | 家庭传真 | 短信",
				"01062345682 | 其它号码 | 短信"), rows);
		// The first row holds the mobile number: a tap starts a tel: intent, its toSms view starts
		// an sms: intent, and a long press puts the bare number on the clipboard.
		View first = card.actionLayout.getChildAt(0);
		first.performClick();
		assertEquals(Uri.parse("tel:13800138000"), shadowOf(card).getNextStartedActivity().getData());
		first.findViewById(R.id.toSms).performClick();
		assertEquals(Uri.parse("sms:13800138000"), shadowOf(card).getNextStartedActivity().getData());
		first.performLongClick();
		ClipboardManager clipboard = (ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("13800138000", clipboard.getText().toString());
		// The calls with that number, newest first.
		List<String> calls = StandIns.rows(card.recordList);
		assertEquals(2, calls.size());
		assertTrue(calls.toString(), calls.get(0).startsWith("呼入 00:30") && calls.get(1).startsWith("呼出 01:35"));

		// The menu is opened again before each action, since latestPopup reads only the most
		// recent popup window.
		card.findViewById(R.id.contact_menu).performClick();
		latestPopup().findViewById(R.id.share).performClick();
		Intent sms = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The shared text is an SMS body whose start holds the name and then a phone line with the
		// number.
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith("张三\n电话：13800138000\n"));
		card.findViewById(R.id.contact_menu).performClick();
		latestPopup().findViewById(R.id.star).performClick();
		// Reads STARRED back from the contacts provider for this id; a value of 1 shows that the
		// star action took effect.
		Cursor starred = resolver.query(Contacts.CONTENT_URI, new String[] { Contacts.STARRED }, Contacts._ID + "=" + id, null, null);
		starred.moveToFirst();
		assertEquals(1, starred.getInt(0));
		starred.close();
		card.findViewById(R.id.contact_menu).performClick();
		latestPopup().findViewById(R.id.share_contact).performClick();
		// The share-contact action starts a wrapper whose EXTRA_INTENT carries, as its stream, the
		// vCard URI built from the lookup key "r" plus the id.
		Intent vcard = shadowOf(card).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.withAppendedPath(Contacts.CONTENT_VCARD_URI, "r" + id), vcard.getParcelableExtra(Intent.EXTRA_STREAM));

		// The view with id contact_call starts an ACTION_EDIT on the contact's lookup URI, as the
		// assertions require.
		card.findViewById(R.id.contact_call).performClick();
		Intent edit = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals(Contacts.getLookupUri(id, "r" + id), edit.getData());
	}

	@Test
	public void unknownNumberCard() throws Exception {
		// Two calls from a number that belongs to no contact, the newer one 30 s old; the card
		// then shows the number as its name, along with the tools row for such numbers.
		StandIns.addCall("10086", Calls.MISSED_TYPE, System.currentTimeMillis() - 60000, 0);
		StandIns.addCall("10086", Calls.INCOMING_TYPE, System.currentTimeMillis() - 30000, 20);
		ContactCardActivity card = openFromCallLog("10086");
		assertEquals("10086", StandIns.texts(card.findViewById(R.id.contact_name)));
		assertEquals("新建联系人 | 添加到已有联系人 | 加入黑名单 | 举报此号码 | 更多操作",
				StandIns.texts(card.findViewById(R.id.contact_tools)));

		// Saving hands the number to the insert intent as its phone extra.
		card.findViewById(R.id.contact_save).performClick();
		Intent insert = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("10086", insert.getStringExtra("phone"));

		// Blacklist and back, each after its question; the label offers the other way.
		TextView blacklist = (TextView) card.findViewById(R.id.contact_blacklist);
		blacklist.performClick();
		assertEquals("确定加入黑名单吗？", StandIns.texts(latestPopup().findViewById(R.id.message)));
		// In this dialog the view with id cancel carries out the action, as the blocked state and
		// the flipped label checked after it show.
		latestPopup().findViewById(R.id.cancel).performClick();
		assertTrue(BootApp.contacts.isBlocked("10086"));
		assertEquals("取消黑名单", blacklist.getText().toString());
		blacklist.performClick();
		assertEquals("确定取消黑名单吗？", StandIns.texts(latestPopup().findViewById(R.id.message)));
		latestPopup().findViewById(R.id.cancel).performClick();
		assertEquals(false, BootApp.contacts.isBlocked("10086"));
		assertEquals("加入黑名单", blacklist.getText().toString());

		// A local server on port 8765 records the requests it receives; the finally block stops it
		// even when the wait or an assertion throws.
		UpdateServer server = new UpdateServer(null, 0, null, null);
		server.start(8765);
		try {
			card.findViewById(R.id.contact_report).performClick();
			assertEquals("确定举报此号码吗？", StandIns.texts(latestPopup().findViewById(R.id.message)));
			latestPopup().findViewById(R.id.cancel).performClick();
			// The report's answer does not arrive at once, so the test settles up to 30 times and
			// stops early once the latest toast starts with the report text; if the toast never
			// appears, the assertions below fail.
			for (int i = 0; i < 30 && !ShadowToast.getTextOfLatestToast().startsWith("举报"); i++) {
				StandIns.settle();
			}
		} finally {
			server.stop();
		}
		// Exactly one request is expected, to /report, with a body that holds the number as a JSON
		// field.
		assertEquals(1, server.received.size());
		assertEquals("/report", server.received.get(0).path);
		assertTrue(server.received.get(0).request, server.received.get(0).request.contains("\"number\":\"10086\""));
		assertEquals("举报成功，感谢您的支持", ShadowToast.getTextOfLatestToast());

		// The calls of that number, cleared after their question.
		assertEquals(2, StandIns.rows(card.recordList).size());
		// The view with id report asks to clear this number's calls; once that is confirmed, the
		// list is empty and the records_report view is hidden.
		card.findViewById(R.id.report).performClick();
		assertEquals("确定清除10086的全部通话记录吗？", StandIns.texts(latestPopup().findViewById(R.id.message)));
		latestPopup().findViewById(R.id.cancel).performClick();
		StandIns.settle();
		assertEquals(0, StandIns.rows(card.recordList).size());
		assertEquals(View.GONE, card.findViewById(R.id.records_report).getVisibility());
	}
}
