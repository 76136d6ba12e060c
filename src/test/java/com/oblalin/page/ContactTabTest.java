/*
 * Checks the contacts tab opened from the tab host. It covers the frequent and all-contacts
 * sections, the search hint, the index bar, opening a card, search by pinyin or by number, and the
 * new-contact button. It also covers the long-press popup's export, share, edit and delete. The
 * static helpers contacted, openTab, latestPopup, touchLetter and longPress are also imported by
 * other tests, so a change to them affects those tests as well.
 */
package com.oblalin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract.Contacts;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.StandIns;
import com.oblalin.TabHostActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The contacts tab: its list, search, index bar, new-contact button and the row popup. */
@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {

	@Before
	public void setUp() {
		StandIns.register();
		BootApp.database.enableHelp();
	}

	/** Sets a contact's times and last time contacted in the stand-in. */
	static void contacted(long id, int times, long last) {
		// Writes the contact count and last contact time through the resolver to the one row whose
		// _ID matches id; the test below gives the later time to the contact it expects first in
		// the frequent section.
		ContentValues values = new ContentValues();
		values.put(Contacts.TIMES_CONTACTED, times);
		values.put(Contacts.LAST_TIME_CONTACTED, last);
		RuntimeEnvironment.getApplication().getContentResolver().update(Contacts.CONTENT_URI, values,
				Contacts._ID + "=?", new String[] { String.valueOf(id) });
	}

	/** The user's way in: the contacts tab of the tab host. */
	static ContactActivity openTab() throws Exception {
		TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		((RadioButton) host.findViewById(R.id.tab_btn_contact)).performClick();
		// Clicking the radio button selects the tab, and startCurrentTab then yields that tab's
		// activity, cast to the contacts page.
		return (ContactActivity) StandIns.startCurrentTab(host);
	}

	static View latestPopup() {
		// The content view of the newest popup window the application has shown, so callers must
		// open the popup just before reading from it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** A finger down on the letter of the 27 ("#A..Z") on an index bar, laid 60 px below its parent's top. */
	static void touchLetter(View bar, char letter) {
		// Index of the letter in the 27-entry bar: '#' is 0, A is 1 and W is 23.
		int index = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter);
		// The bar is shifted 60 px down for the touch and shifted back afterwards, so the event
		// lands as it would on a bar placed below its parent's top.
		bar.offsetTopAndBottom(60);
		// The touch y is the middle of the letter's slot, so for W it is 23.5 × height ÷ 27; x is
		// a fixed 5 px.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, (index + 0.5f) * bar.getHeight() / 27, 0));
		bar.offsetTopAndBottom(-60);
		// Idling the main looper lets the work posted by the touch run before the caller checks
		// the list and the overlay.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsSearchesJumpsAndOpens() throws Exception {
		long zhang = StandIns.addContact("张三", "13800138000");
		contacted(StandIns.addContact("李四", "13900139000"), 5, 1000);
		contacted(StandIns.addContact("王五", "13700137000"), 5, 2000);
		ContactActivity page = openTab();
		ListView list = page.contactList;

		// The frequent section lists the contact last contacted at 2000 before the one at 1000,
		// then the contact with no count; the all-contacts section is in pinyin order.
		assertEquals(Arrays.asList("常用联系人", "王五", "李四", "张三", "联系人", "李四", "王五", "张三"),
				StandIns.rows(list));
		assertEquals("在3位联系人中搜索", page.searchInput.getHint().toString());

		// The index bar's W: the list jumps to 王五 of the all-contacts section, the overlay shows W.
		touchLetter(page.indexBar, 'W');
		// Position 6 counts both headers: the second header is at 4, the L row at 5 and the W row
		// at 6.
		assertEquals(6, list.getSelectedItemPosition());
		assertEquals("W", page.overlayLetter.getText().toString());
		assertEquals(View.VISIBLE, page.overlayLetter.getVisibility());

		// A tap on 张三 opens the card of that contact.
		list.performItemClick(null, 7, 7);
		Intent card = shadowOf(page).getNextStartedActivity();
		assertEquals(ContactCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(Contacts.getLookupUri(zhang, "r" + zhang), card.getData());

		// The search button opens the bar; full pinyin (with a space), then a number.
		page.findViewById(R.id.search_cancel).performClick();
		// One second of looper time lets the delayed work from the tap run before the search field
		// is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, page.searchInput.getVisibility());
		page.searchInput.setText("zhang san");
		StandIns.settle();
		assertEquals(Arrays.asList("张三"), StandIns.rows(list));
		// A number prefix matches only the contact whose number starts with 1370.
		page.searchInput.setText("1370");
		StandIns.settle();
		assertEquals(Arrays.asList("王五"), StandIns.rows(list));

		page.findViewById(R.id.contact_add).performClick();
		Intent insert = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		// The new-contact button passes the current search text as the phone extra.
		assertEquals("1370", insert.getStringExtra("phone"));
	}

	/** Long-presses the row that shows name and returns the popup it opens. */
	static View longPress(ListView list, String name) {
		// getChildAt counts only the rows that are laid out, so the list position is offset by the
		// first visible position; a name that is not in the list gives -1 and no view.
		int position = StandIns.rows(list).indexOf(name);
		list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
		View popup = latestPopup();
		assertEquals(name, StandIns.texts(popup.findViewById(R.id.name)));
		return popup;
	}

	@Test
	public void popupExportsSharesEditsAndDeletes() throws Exception {
		long zhang = StandIns.addContact("张三", "13800138000");
		StandIns.addContact("李四", "13900139000");
		ContactActivity page = openTab();
		ListView list = page.contactList;
		String lookupKey = "r" + zhang;

		// External storage is marked mounted so that the export has a place to write the file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		longPress(list, "张三").findViewById(R.id.export).performClick();
		File file = new File(Environment.getExternalStorageDirectory(), "oblalin/张三.vcf");
		String vcard = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(vcard, vcard.contains("FN:张三") && vcard.contains("TEL:13800138000"));
		assertEquals("联系人已导出到" + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

		longPress(list, "张三").findViewById(R.id.share).performClick();
		Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// appendPath on the vCard URI gives the same URI that the card test builds with
		// withAppendedPath.
		assertEquals(Contacts.CONTENT_VCARD_URI.buildUpon().appendPath(lookupKey).build(),
				share.getParcelableExtra(Intent.EXTRA_STREAM));

		longPress(list, "张三").findViewById(R.id.edit_contact).performClick();
		Intent edit = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals(Contacts.getLookupUri(zhang, lookupKey), edit.getData());

		longPress(list, "张三").findViewById(R.id.delete).performClick();
		View confirm = latestPopup();
		assertEquals("确定删除联系人“张三”吗？", StandIns.texts(confirm.findViewById(R.id.message)));
		// The view with id cancel confirms the delete; afterwards both sections hold only the
		// remaining contact.
		confirm.findViewById(R.id.cancel).performClick();
		StandIns.settle();
		assertEquals(Arrays.asList("常用联系人", "李四", "联系人", "李四"), StandIns.rows(list));
	}
}
