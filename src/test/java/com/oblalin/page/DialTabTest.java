/*
 * Checks the dial tab of the tab host from the outside. It covers keypad typing, tones, delete and
 * long presses, paste and copy, the sliding keypad and receiver cleanup. It also covers call-log
 * rows and their actions, digit search with its action rows, the call button, the row popup with
 * blacklisting, and intents that open the tab or a card. open builds the host from an intent and
 * keeps its controller, host and dial page in fields, so every helper that reads a view or a
 * started intent must run after open; a second call to open replaces all three.
 */
package com.oblalin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.StandIns;
import com.oblalin.TabHostActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

/** The dial tab's jobs, from the keys, rows and intents a user or the platform starts them with. */
@RunWith(RobolectricTestRunner.class)
public class DialTabTest {
	private ActivityController<TabHostActivity> controller;
	private TabHostActivity host;
	private DialActivity dial;

	@Before
	public void setUp() {
		StandIns.register();
		// Cleared before each test so every test starts with BootApp.tag null.
		BootApp.tag = null;
		BootApp.database.enableHelp();
	}

	private DialActivity open(Intent intent) throws Exception {
		// The controller is kept so that later steps can hand the running host a new intent.
		controller = Robolectric.buildActivity(TabHostActivity.class, intent).setup();
		host = controller.get();
		StandIns.settle();
		dial = (DialActivity) StandIns.startCurrentTab(host);
		return dial;
	}

	private View key(int id) {
		return dial.findViewById(id);
	}

	private String field() {
		return dial.numberInput.getText().toString();
	}

	private Intent started() {
		// Each call takes the next intent the dial page started, so successive calls consume those
		// intents in order; it returns null when none is left.
		return shadowOf(dial).getNextStartedActivity();
	}

	/**
	 * Clicks one key per character, then settles once so that the list catches up with the whole
	 * string.
	 */
	private void type(String digits) throws Exception {
		for (char c : digits.toCharArray()) {
			key(keyId(c)).performClick();
		}
		StandIns.settle();
	}

	private static int keyId(char c) {
		int[] ids = { R.id.dialplate_0, R.id.dialplate_1, R.id.dialplate_2, R.id.dialplate_3, R.id.dialplate_4,
				R.id.dialplate_5, R.id.dialplate_6, R.id.dialplate_7, R.id.dialplate_8, R.id.dialplate_9 };
		// '*' and '#' map to their own keys, and a digit indexes the array, so '7' gives ids[7];
		// any other character indexes out of range.
		return c == '*' ? R.id.dialplate_star : c == '#' ? R.id.dialplate_sharp : ids[c - '0'];
	}

	private ListView list() {
		return dial.callList;
	}

	/**
	 * Lists the type of each tone played since the last reset, for example "[1, 10, 11]".
	 */
	private static String tones() {
		List<Integer> types = new ArrayList<Integer>();
		for (ShadowToneGenerator.Tone tone : ShadowToneGenerator.getPlayedTones()) {
			types.add(tone.type());
		}
		return types.toString();
	}

	/** The row view the list shows at position (the list is laid out by the looper). */
	private View row(int position) {
		// Child views exist only for rows that are laid out, so the position is offset by the
		// first visible position; a row off screen gives null.
		return list().getChildAt(position - list().getFirstVisiblePosition());
	}

	@Test
	public void keypadTypesDeletesAndToggles() throws Exception {
		open(new Intent(Intent.ACTION_MAIN));
		// The reset comes after open so that tones played during setup are not counted.
		ShadowToneGenerator.reset();
		type("1*#2");
		assertEquals("1*#2", dial.backspaceView.getText().toString());
		// One DTMF tone per key while sound is on, none when it is off.
		assertEquals("[1, 10, 11, 2]", tones());
		BootApp.database.setAudio(false);
		type("3");
		assertEquals("[1, 10, 11, 2]", tones());
		assertEquals("1*#23", field());

		key(R.id.dialplate_delete).performClick();
		assertEquals("1*#2", field());
		key(R.id.dialplate_0).performLongClick();
		key(R.id.dialplate_star).performLongClick();
		// Long-pressing 0 appends '+', and long-pressing '*' appends ','.
		assertEquals("1*#2+,", field());
		key(R.id.dialplate_delete).performLongClick();
		assertEquals("", field());

		// Long-pressing 1 starts a voicemail call instead of typing the digit.
		key(R.id.dialplate_1).performLongClick();
		Intent voicemail = started();
		assertEquals(Intent.ACTION_CALL, voicemail.getAction());
		assertEquals("voicemail", voicemail.getData().getScheme());

		ClipboardManager clipboard = (ClipboardManager) dial.getSystemService(Context.CLIPBOARD_SERVICE);
		// Pasting keeps only the digits of the clipboard text; text with no digits leaves the
		// field unchanged and shows a toast.
		clipboard.setText("电话：138-0013 8000");
		key(R.id.dialplate_paste).performClick();
		assertEquals("13800138000", field());
		clipboard.setText("没有");
		key(R.id.dialplate_paste).performClick();
		assertEquals("剪切板没有号码，请先复制。", ShadowToast.getTextOfLatestToast());
		assertEquals("13800138000", field());

		// Long-pressing the number display copies the field's text to the clipboard.
		dial.backspaceView.performLongClick();
		assertEquals("已经复制到剪切板", ShadowToast.getTextOfLatestToast());
		assertEquals("13800138000", clipboard.getText().toString());

		// The keypad starts shown; slideup hides it, each click on BootApp.toggleTab flips it once
		// the looper runs, and a click on the number display shows it again.
		assertTrue(dial.dialplate.isSlidingVisible());
		key(R.id.dialplate_slideup).performClick();
		assertTrue(!dial.dialplate.isSlidingVisible());
		BootApp.toggleTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dial.dialplate.isSlidingVisible());
		BootApp.toggleTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!dial.dialplate.isSlidingVisible());
		dial.backspaceView.performClick();
		assertTrue(dial.dialplate.isSlidingVisible());

		// A dial page that is closed takes its keypad's receiver with it.
		Intent openDial = new Intent("com.oblalin.broadcast.opendial");
		// Counts the receivers for the open-dial action, then builds and destroys a second dial
		// page; an unchanged count means the page unregisters what it registered.
		int receivers = shadowOf(dial.getApplication()).getReceiversForIntent(openDial).size();
		Robolectric.buildActivity(DialActivity.class).setup().destroy();
		assertEquals(receivers, shadowOf(dial.getApplication()).getReceiversForIntent(openDial).size());
	}

	@Test
	public void callLogRowsShowCallsAndAct() throws Exception {
		StandIns.seed();
		// A zero-second outgoing call at a fixed old time produces the third row, shown with a
		// full date and the not-connected status.
		StandIns.addCall("10086", Calls.OUTGOING_TYPE, 1577966400000L, 0);
		open(new Intent(Intent.ACTION_MAIN));
		// Grouped by runs of one number: name or number, date, status, and an icon per call.
		assertEquals(Arrays.asList("10086 | 1 minute ago , 来电未接", "张三 | 1 hour ago , 呼入 00:30",
				"10086 | 2020-01-02 , 未接通"), StandIns.rows(list()));
		// Row 1 groups two calls of one number, so two type icons show and the third icon view is
		// hidden.
		View zhang = row(1);
		assertEquals(R.drawable.call_log_icon_incoming_call, icon(zhang, R.id.type1));
		assertEquals(R.drawable.call_log_icon_outgoing_call, icon(zhang, R.id.type2));
		assertEquals(View.GONE, zhang.findViewById(R.id.type3).getVisibility());

		// Tapping the row and tapping its icon both call the number; toDetail starts the card with
		// the number as an extra and with the data set.
		list().performItemClick(zhang, 1, 1);
		assertEquals("tel:13800138000", started().getDataString());
		zhang.findViewById(R.id.icon).performClick();
		assertEquals("tel:13800138000", started().getDataString());
		zhang.findViewById(R.id.toDetail).performClick();
		Intent card = started();
		assertEquals(ContactCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("13800138000", card.getStringExtra("number"));
		assertNotNull(card.getData());

		// The setting for one row per number, as the More tab sets it, applies when the tab resumes.
		BootApp.database.setCallsGroup(false);
		dial.sendBroadcast(new Intent("com.oblalin.broadcast.toggle_icon"));
		shadowOf(Looper.getMainLooper()).idle();
		dial.onResume();
		StandIns.settle();
		assertEquals(Arrays.asList("10086 | 1 minute ago , 来电未接", "张三 | 1 hour ago , 呼入 00:30"),
				StandIns.rows(list()));
	}

	private static int icon(View row, int id) {
		// The resource id the drawable was created from, so an icon can be compared with an
		// R.drawable id.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void typingDigitsListsMatchesThenActionRows() throws Exception {
		StandIns.addContact("张三", "13800138000");
		long li = StandIns.addContact("李四", "72600");
		// A call whose number contains 726 but belongs to no contact.
		StandIns.addCall("07260", Calls.INCOMING_TYPE, System.currentTimeMillis(), 12);
		open(new Intent(Intent.ACTION_MAIN));
		// 726 matches one contact by number prefix, the other by pinyin (7, 2 and 6 are the keypad
		// keys of s, a and n), and the call by its number; three action rows follow the matches.
		type("726");
		assertEquals("[李四 | 72600, 张三 | zhang san, 07260 | 07260, 新建联系人, 添加到已有联系人, 发送短信]",
				StandIns.rows(list()).toString());
		Spanned pinyin = (Spanned) ((TextView) row(1).findViewById(R.id.match)).getText();
		ForegroundColorSpan span = pinyin.getSpans(0, pinyin.length(), ForegroundColorSpan.class)[0];
		// The highlighted span in the pinyin row covers exactly the matched syllable.
		assertEquals("san", pinyin.subSequence(pinyin.getSpanStart(span), pinyin.getSpanEnd(span)).toString());

		// Positions 3, 4 and 5 are the new-contact, add-to-existing and SMS rows; new-contact and
		// SMS both use the typed digits.
		list().performItemClick(row(3), 3, 3);
		Intent insert = started();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("726", insert.getStringExtra("phone"));
		list().performItemClick(row(5), 5, 5);
		assertEquals("sms:726", started().getDataString());

		// Adding to an existing contact goes through the picker: its row 1 is picked, the result
		// is delivered back, and the page then starts an edit of that contact with the digits as
		// the phone extra.
		list().performItemClick(row(4), 4, 4);
		Intent pick = started();
		PickContactActivity picker = Robolectric.buildActivity(PickContactActivity.class, pick).setup().get();
		StandIns.settle();
		ListView contacts = (ListView) picker.findViewById(R.id.contact_list);
		assertEquals("李四 | 72600", StandIns.rows(contacts).get(1));
		contacts.performItemClick(null, 1, 1);
		shadowOf(dial).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		Intent edit = started();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals("726", edit.getStringExtra("phone"));
		assertEquals(ContactsContract.Contacts.getLookupUri(li, "r" + li), edit.getData());
	}

	@Test
	public void callButtonCallsDigitsOrCopiesTheFirstNumber() throws Exception {
		StandIns.seed();
		open(new Intent(Intent.ACTION_MAIN));
		// With an empty field, the first press only fills in the number and starts nothing; the
		// second press calls that number.
		key(R.id.dialplate_dial_button).performClick();
		assertEquals("10086", field());
		assertEquals(null, started());
		key(R.id.dialplate_dial_button).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
	}

	@Test
	public void rowPopupOffersActionsAndBlacklists() throws Exception {
		StandIns.seed();
		// A call logged with the number -1 shows as unknown, and its popup offers only the header
		// and the details entry.
		StandIns.addCall("-1", Calls.INCOMING_TYPE, System.currentTimeMillis(), 5);
		open(new Intent(Intent.ACTION_MAIN));
		assertEquals("未知号码", StandIns.texts(row(0).findViewById(R.id.display_name)));
		assertEquals("未知号码 | 查看详情", StandIns.texts(popupOf(0)));
		// A saved contact's popup has no blacklist entry, while an unsaved number's popup has one.
		assertEquals("张三 | 查看详情 | 呼叫 | 发送短信", StandIns.texts(popupOf(2)));

		View popup = popupOf(1);
		assertEquals("10086 | 查看详情 | 呼叫 | 发送短信 | 加入黑名单", StandIns.texts(popup));
		popup.findViewById(R.id.black_list).performClick();
		View confirm = latestPopup();
		assertEquals("确定加入黑名单吗？", StandIns.texts(confirm.findViewById(R.id.confirmText)));
		// Here confirmBtn carries out the action; a second round on the same row offers and
		// performs the reverse.
		confirm.findViewById(R.id.confirmBtn).performClick();
		assertTrue(BootApp.contacts.isBlocked("10086"));
		assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());

		popupOf(1).findViewById(R.id.black_list).performClick();
		assertEquals("确定取消黑名单吗？", StandIns.texts(latestPopup().findViewById(R.id.confirmText)));
		latestPopup().findViewById(R.id.confirmBtn).performClick();
		assertTrue(!BootApp.contacts.isBlocked("10086"));

		popupOf(1).findViewById(R.id.call).performClick();
		assertEquals("tel:10086", started().getDataString());
		popupOf(1).findViewById(R.id.send_sms).performClick();
		assertEquals("sms:10086", started().getDataString());
		popupOf(2).findViewById(R.id.card).performClick();
		assertEquals(ContactCardActivity.class.getName(), started().getComponent().getClassName());
	}

	private View latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Long-presses the row's body, as a user does, and returns the popup that opens. */
	private View popupOf(int position) {
		// The long press goes to the row's toDetail view, which opens the row popup.
		row(position).findViewById(R.id.toDetail).performLongClick();
		return latestPopup();
	}

	@Test
	public void intentsOpenTheDialTabOrTheCard() throws Exception {
		// VIEW and DIAL with a tel: URI both put the number in the field; the second call to open
		// replaces the host and the controller.
		open(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:10086")));
		assertEquals("10086", field());
		open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:95555")));
		assertEquals("95555", field());

		// From tab 2, a new intent for the call list, given either by type or by
		// Calls.CONTENT_URI, switches back to tab 0.
		host.getTabHost().setCurrentTab(2);
		controller.newIntent(new Intent(Intent.ACTION_VIEW).setType("vnd.android.cursor.dir/calls"));
		assertEquals(0, host.getTabHost().getCurrentTab());
		host.getTabHost().setCurrentTab(2);
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Calls.CONTENT_URI));
		assertEquals(0, host.getTabHost().getCurrentTab());

		long id = StandIns.addContact("张三", "13800138000");
		Uri contact = ContactsContract.Contacts.getLookupUri(id, "r" + id);
		// Viewing a contact URI starts the card with that same URI as its data.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, contact));
		Intent card = shadowOf(host).getNextStartedActivity();
		assertEquals(ContactCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(contact, card.getData());
	}
}
