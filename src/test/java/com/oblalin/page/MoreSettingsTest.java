/*
 * Checks that each row of MoreActivity flips its PrefStore setting, checkbox and label, and that
 * the dial, contacts and tab host screens honour the new values once resumed. The first test
 * builds a call log, contacts and a dial search, records the installed behaviour, and flips every
 * row. It then pauses and resumes the dial tab to see each change take effect. The helpers read
 * the shared more and dial fields, so they work only after a test has built those activities.
 */
package com.oblalin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemVibrator;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.StandIns;
import com.oblalin.TabHostActivity;
import com.oblalin.contact.BaseEntry;
import com.oblalin.contact.PrefStore;
import com.oblalin.helper.DateUtil;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {
	private MoreActivity more;
	private DialActivity dial;

	/** Clicks a More row: the stored setting and its checkbox must then be now. */
	private void flip(int row, BooleanSupplier stored, int checkbox, boolean now) {
		// now is the value after this one click, so each call must name the setting opposite to
		// the one in force before it.
		more.findViewById(row).performClick();
		assertEquals(now, stored.getAsBoolean());
		assertEquals(now, ((CheckBox) more.findViewById(checkbox)).isChecked());
	}

	private String label(int id) {
		return ((TextView) more.findViewById(id)).getText().toString();
	}

	/** The first dial list row of 张三 (the second row), as shown. */
	private View zhangRow() {
		// Passing null as the convert view builds a fresh row, so the row shows the settings in
		// force at the time of the call.
		return dial.adapter.getView(1, null, dial.callList);
	}

	private String firstMatch() {
		// The cast to BaseEntry holds only while a dial search has contact matches at the top of
		// the records.
		return ((BaseEntry) dial.records.get(0)).contact.displayName;
	}

	/** Counts key's haptic requests, which the platform's vibrator under Robolectric keeps no trace of. */
	private static int[] buzzes(View key) {
		// The count lives in a one-element array so the anonymous vibrator can raise it and the
		// caller sees later presses. The key's mVibrator field is replaced by reflection, so only
		// haptic requests reaching that field are counted.
		int[] count = new int[1];
		ReflectionHelpers.setField(key, "mVibrator", new SystemVibrator(key.getContext()) {
			@Override
			public void performHapticFeedback(int constant, boolean always, String reason, boolean fromIme) {
				count[0]++;
			}
		});
		return count;
	}

	/** Each settings row flips its setting, checkbox and label, and the screens that read it follow. */
	@Test
	public void rowsFlipTheirSettingsWhichTakeEffect() throws Exception {
		StandIns.register();
		StandIns.seed();
		// 10800000 ms is 3 hours, so this missed call is dated three hours back.
		StandIns.addCall("10086", Calls.MISSED_TYPE, System.currentTimeMillis() - 10800000, 0);
		StandIns.addContact("王祥", "13900000001");
		StandIns.addContact("王小明", "13900000002");
		BootApp.database.enableHelp();
		BootApp.database.setLastUpdateTime(DateUtil.currentTimeSeconds());
		// The tab host is built only so its tab bar's background alpha can be read before and
		// after the flips.
		TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		ActivityController<DialActivity> dialTab = Robolectric.buildActivity(DialActivity.class).setup();
		dial = dialTab.get();
		StandIns.settle();

		// As installed: 10086, 张三, 10086 merged by interval; photos, no numbers; keys sound and
		// vibrate; the bars translucent; the match with no syllable left out (王祥) first.
		assertEquals(3, dial.records.size());
		assertEquals(View.VISIBLE, zhangRow().findViewById(R.id.icon).getVisibility());
		assertFalse(StandIns.texts(zhangRow()).contains("13800138000"));
		// ShadowToneGenerator keeps played tones in static state, so it is cleared before counting
		// this one key press.
		ShadowToneGenerator.reset();
		View key = dial.findViewById(R.id.dialplate_5);
		int[] buzzes = buzzes(key);
		key.performClick();
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
		assertEquals(1, buzzes[0]);
		// An alpha of 230 out of 255 is the translucent bar; after the transparency flip, 255 is
		// fully opaque.
		assertEquals(230, host.findViewById(R.id.rg_tab).getBackground().getAlpha());
		assertEquals(230, dial.findViewById(R.id.dialplate_slideup).getBackground().getAlpha());
		dial.numberInput.setText("926494");
		StandIns.settle();
		assertEquals("王祥", firstMatch());

		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		PrefStore stored = BootApp.database;
		// Audio, icons, grouping, ranking, transparency, feedback and blocking all start true, so
		// their flips expect false; showing numbers starts false, so its flip expects true.
		flip(R.id.menu_safe, stored::isAudio, R.id.safe_toggle, false);
		flip(R.id.menu_hide, stored::isIcon, R.id.hide_toggle, false);
		flip(R.id.menu_sort, stored::isShowNumber, R.id.sort_toggle, true);
		// The pattern and pinyin labels name the current choice, so each one changes with its
		// checkbox.
		assertEquals("按间隔合并", label(R.id.pattern_toggle_label));
		flip(R.id.menu_pattern, stored::isCallsGroup, R.id.pattern_toggle, false);
		assertEquals("按号码合并", label(R.id.pattern_toggle_label));
		assertEquals("拼音匹配度优先", label(R.id.sort_pinyin_label));
		flip(R.id.menu_sort_pinyin, stored::isSortRule, R.id.sort_pinyin_toggle, false);
		assertEquals("联系频繁度优先", label(R.id.sort_pinyin_label));
		flip(R.id.menu_transparency, stored::isTransparent, R.id.transparency_toggle, false);
		flip(R.id.menu_touch_feedback, stored::isFeedback, R.id.touch_feedback_toggle, false);
		// Stranger blocking is read by the block service at each ring (BlockServiceTest).
		flip(R.id.menu_blocking, stored::isHarassment, R.id.blocking_toggle, false);

		// Back on the dial tab: the other ranking puts 王小明 first, the log merges by number,
		// numbers show without photos, the keys are silent and still, and the bars opaque.
		StandIns.settle();
		// Pausing and resuming makes the dial tab pick up the new settings, and the settle calls
		// on either side let its background reloads finish.
		dialTab.pause().resume();
		StandIns.settle();
		assertEquals("王小明", firstMatch());
		// Clearing the input returns the list to the call log, now merged by number: the two 10086
		// entries become one, so 3 records become 2.
		dial.numberInput.setText("");
		StandIns.settle();
		assertEquals(2, dial.records.size());
		assertEquals(View.GONE, zhangRow().findViewById(R.id.icon).getVisibility());
		assertTrue(StandIns.texts(zhangRow()).startsWith("张三 | 13800138000"));
		// With sound and feedback off, this press adds neither a tone nor a buzz, so both counts
		// stay at 1.
		key.performClick();
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
		assertEquals(1, buzzes[0]);
		assertEquals(255, host.findViewById(R.id.rg_tab).getBackground().getAlpha());
		assertEquals(255, dial.findViewById(R.id.dialplate_slideup).getBackground().getAlpha());
	}

	/** The photo row reaches an open contacts tab: back on it, its shown rows have no photo. */
	@Test
	public void photoRowReachesTheOpenContactsTab() throws Exception {
		// Only a single contact is added, so the contacts tab's child 1 is that contact's row. The
		// tab is paused while More flips the photo setting, and its resume is what must drop the
		// photos.
		StandIns.register();
		StandIns.addContact("张三", "13800138000");
		ActivityController<ContactActivity> contactTab = Robolectric.buildActivity(ContactActivity.class).setup();
		StandIns.settle();
		ListView list = contactTab.get().contactList;
		assertTrue(list.getChildAt(1).findViewById(R.id.icon).isShown());

		contactTab.pause();
		Robolectric.buildActivity(MoreActivity.class).setup().get().findViewById(R.id.menu_hide).performClick();
		StandIns.settle();
		contactTab.resume();
		StandIns.settle();
		assertFalse(list.getChildAt(1).findViewById(R.id.icon).isShown());
	}
}
