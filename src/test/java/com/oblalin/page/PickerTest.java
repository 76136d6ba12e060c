/*
 * Checks PickContactActivity opened from a contact card and PickCallLogActivity opened from the
 * block list. Each picker lists rows under a heading, searches by pinyin, and returns the picked
 * entry as a result. started takes the intent the opener asked a result for, builds the picker
 * from it, and waits for loading. The test then hands the picker's result back with receiveResult,
 * so the opening screen acts on it as it would in use.
 */
package com.oblalin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.Contacts;
import android.view.View;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.StandIns;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The contact picker and the call-log picker, each opened by a screen that takes its pick. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	@Before
	public void setUp() {
		StandIns.register();
		BootApp.database.enableHelp();
	}

	/** Starts the activity the opener asked for a result. */
	static <T extends Activity> T started(Activity opener, Class<T> page) throws Exception {
		IntentForResult asked = shadowOf(opener).getNextStartedActivityForResult();
		// Checking the class here makes the test fail at once if the opener asked for a different
		// activity.
		assertEquals(page.getName(), asked.intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(page, asked.intent).setup().get();
		StandIns.settle();
		return activity;
	}

	@Test
	public void contactPickerFromTheCard() throws Exception {
		StandIns.addContact("张三", "13800138000");
		// The number is stored with dashes, but the picker shows and returns it as 13900139000.
		long li = StandIns.addContact("李四", "139-0013-9000");
		StandIns.addContact("王五", "13700137000");
		// The card is for 10086, which no contact has, so a pick must lead to editing that contact
		// with 10086 added.
		StandIns.addCall("10086", Calls.MISSED_TYPE, System.currentTimeMillis(), 0);
		ContactCardActivity card = Robolectric.buildActivity(ContactCardActivity.class,
				ContactCardActivity.createIntent(RuntimeEnvironment.getApplication(), "10086")).setup().get();
		StandIns.settle();

		card.findViewById(R.id.contact_pick).performClick();
		PickContactActivity picker = started(card, PickContactActivity.class);
		// Rows follow the pinyin of the names: li, wang, zhang. The 联系人 heading comes first.
		assertEquals(Arrays.asList("联系人", "李四 | 13900139000", "王五 | 13700137000", "张三 | 13800138000"),
				StandIns.rows(picker.listView));
		assertEquals("在3位联系人中搜索", picker.searchInput.getHint().toString());

		// The index bar's W jumps to 王五 and shows W in the overlay.
		ContactTabTest.touchLetter(picker.indexBar, 'W');
		// Position 2 counts the heading: 0 is the heading, 1 is 李四, 2 is 王五.
		assertEquals(2, picker.listView.getSelectedItemPosition());
		assertEquals("W", picker.letterHint.getText().toString());
		assertEquals(View.VISIBLE, picker.letterHint.getVisibility());

		picker.findViewById(R.id.search_cancel).performClick();
		// A second of main-looper time lets delayed work after search_cancel run before the
		// input's visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, picker.searchInput.getVisibility());
		picker.searchInput.setText("li si");
		StandIns.settle();
		assertEquals(Arrays.asList("李四 | 13900139000"), StandIns.rows(picker.listView));
		// Once filtered, position 0 is 李四's row, with no heading before it.
		picker.listView.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		Intent picked = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("李四", picked.getStringExtra("name"));
		assertEquals("13900139000", picked.getStringExtra("number"));
		assertEquals("r" + li, picked.getStringExtra("lookupKey"));
		assertEquals(li, picked.getLongExtra("id", 0));

		// The card opens the picked contact's editor with its number.
		shadowOf(card).receiveResult(new Intent(card, PickContactActivity.class), Activity.RESULT_OK, picked);
		Intent edit = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals(Contacts.getLookupUri(li, "r" + li), edit.getData());
		// The editor is for 李四 and carries the card's number, 10086, as phone.
		assertEquals("10086", edit.getStringExtra("phone"));
	}

	@Test
	public void callLogPickerFromTheBlockList() throws Exception {
		StandIns.seed();
		// This call's number, -1, is the one listed as 未知号码 in the picker.
		StandIns.addCall("-1", Calls.INCOMING_TYPE, System.currentTimeMillis(), 10);
		BlockActivity block = Robolectric.buildActivity(BlockActivity.class).setup().get();
		block.findViewById(R.id.block_list_add).performClick();
		// The add button opens a popup whose fromCallLog choice starts the call-log picker for a
		// result.
		ContactTabTest.latestPopup().findViewById(R.id.fromCallLog).performClick();
		PickCallLogActivity picker = started(block, PickCallLogActivity.class);
		assertEquals(Arrays.asList("通话记录", "未知号码", "10086", "张三 | 13800138000"), StandIns.rows(picker.listView));
		// The hint counts the three call-log rows below the heading.
		assertEquals("在3条通话记录中搜索", picker.searchInput.getHint().toString());

		// Position 1 is the 未知号码 row; picking it shows a toast and leaves the picker open.
		picker.listView.performItemClick(null, 1, 1);
		assertEquals("未知号码不能添加黑名单", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());

		picker.findViewById(R.id.search_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, picker.searchInput.getVisibility());
		picker.searchInput.setText("zhang san");
		StandIns.settle();
		assertEquals(Arrays.asList("张三 | 13800138000"), StandIns.rows(picker.listView));
		picker.listView.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		Intent picked = shadowOf(picker).getResultIntent();
		assertEquals("张三", picked.getStringExtra("name"));
		assertEquals("13800138000", picked.getStringExtra("number"));

		// The block list takes the picked number.
		shadowOf(block).receiveResult(new Intent(block, PickCallLogActivity.class), Activity.RESULT_OK, picked);
		StandIns.settle();
		assertTrue(BootApp.contacts.isBlocked("13800138000"));
		assertTrue(StandIns.rows(block.blockList).toString(), StandIns.rows(block.blockList).get(0).contains("张三"));
	}
}
