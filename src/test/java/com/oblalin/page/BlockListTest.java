/*
 * Drives the block-list page opened from the More page. It checks the order of two blocked numbers
 * written straight to the table, adds one number through the contact picker and one through the
 * call-log picker, then ticks two rows and deletes them. It also checks that back first clears a
 * selection and only then finishes the page. addFrom runs the whole round trip to a picker and
 * delivers the picker's result to the page held in block, so block must be set before addFrom is
 * called.
 */
package com.oblalin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.StandIns;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BlockListTest {
	/**
	 * Set when the test opens the page; addFrom and rows both read it.
	 */
	private BlockActivity block;

	/** Picks a row holding text in the picker that the add popup's choice opens, and hands its result back. */
	private void addFrom(int choice, Class<? extends Activity> picker, int listId, String text) throws Exception {
		block.findViewById(R.id.block_list_add).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
		// The recorded request supplies both the intent the picker is built from and the intent
		// the result is delivered against.
		ShadowActivity.IntentForResult started = shadowOf(block).getNextStartedActivityForResult();
		assertEquals(picker.getName(), started.intent.getComponent().getClassName());
		Activity pick = Robolectric.buildActivity(picker, started.intent).setup().get();
		StandIns.settle();
		ListView list = (ListView) pick.findViewById(listId);
		// indexOf gives -1 when no row shows text, and the assertion below then fails with the
		// rows listed in its message.
		int row = StandIns.rows(list).indexOf(text);
		assertTrue(StandIns.rows(list) + " has " + text, row >= 0);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// A pick must finish the picker; otherwise there is no result code or intent to hand back.
		assertTrue(pick.isFinishing());
		shadowOf(block).receiveResult(started.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		StandIns.settle();
	}

	private List<String> rows() {
		return StandIns.rows(block.blockList);
	}

	/** More, block list: newest first, add from contacts and call log, tick rows, delete them, back clears a selection. */
	@Test
	public void blockListAddsSelectsAndDeletes() throws Exception {
		StandIns.register();
		StandIns.seed();
		BootApp.database.enableHelp();
		// The assertion below expects the row whose last value is 200 to list above the row with
		// 100, matching newest first.
		BootApp.contacts.getWritableDatabase().execSQL("insert into block values ('95555', null, 1, 0, 100), ('10010', '联通', 1, 3, 200)");

		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.menu_blockings).performClick();
		// The page is built from the intent that the menu tap started, so it opens the way a user
		// reaches it.
		block = Robolectric.buildActivity(BlockActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
		StandIns.settle();
		assertEquals(Arrays.asList("联通 | 10010", "95555"), rows());

		addFrom(R.id.fromContact, PickContactActivity.class, R.id.contact_list, "张三 | 13800138000");
		assertEquals(Arrays.asList("张三 | 13800138000", "联通 | 10010", "95555"), rows());
		addFrom(R.id.fromCallLog, PickCallLogActivity.class, R.id.calllog_list, "10086");
		assertEquals(4, rows().size());
		// The order of the call-log number among the two newest rows is not fixed, so the test
		// only checks that it is in the top two.
		assertTrue(rows().toString(), rows().subList(0, 2).contains("10086"));

		View bar = block.findViewById(R.id.empty_view);
		// Positions 2 and 3 are the two rows written at the start, now pushed down by the two
		// added rows; the assertion after the delete confirms those two are gone.
		shadowOf(block.blockList).performItemClick(2);
		shadowOf(block.blockList).performItemClick(3);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The bar's label counts the ticked rows, here 2.
		assertEquals("删除选中的2个号码", ((TextView) block.findViewById(R.id.empty_text)).getText().toString());
		bar.performClick();
		StandIns.settle();
		assertEquals(2, rows().size());
		assertFalse(rows().toString(), rows().contains("95555") || rows().contains("联通 | 10010"));
		assertEquals(View.GONE, bar.getVisibility());

		shadowOf(block.blockList).performItemClick(0);
		// With one row ticked, the first back only clears the selection and hides the bar; the
		// second back finishes the page.
		block.onBackPressed();
		assertEquals(View.GONE, bar.getVisibility());
		assertTrue(block.selected.isEmpty());
		assertFalse(block.isFinishing());
		block.onBackPressed();
		assertTrue(block.isFinishing());
	}
}
