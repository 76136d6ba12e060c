/*
 * Checks the rules behind the dial tab. PinYinHelper.match splits a name into pinyin parts for T9
 * digits or typed letters, filterContactT9 ranks contacts and call-log numbers, the call log is
 * grouped into rows, and isValidNumber rejects special numbers. parts, ranks and batches turn
 * results into short strings, so each expectation fits on one line. Contacts and calls are added
 * through StandIns and read back through the application's ContentResolver; one test changes
 * BootApp.database's sort rule, which changes the ranks that come after it.
 */
package com.oblalin.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Looper;
import android.provider.CallLog.Calls;

import com.oblalin.BootApp;
import com.oblalin.StandIns;
import com.oblalin.helper.MatchInfo;
import com.oblalin.helper.PinYinHelper;
import com.oblalin.helper.RecordBatch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the dial tab rests on: T9 matching and its ranks, call-log merging, valid numbers. */
@RunWith(RobolectricTestRunner.class)
public class DialRulesTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Before
	public void setUp() {
		StandIns.register();
	}

	/** Each part as pinyin[start,end), "|" between parts; "null" when nothing matched. */
	private static String parts(MatchInfo[] matches) {
		if (matches == null) {
			return "null";
		}
		StringBuilder text = new StringBuilder();
		for (MatchInfo match : matches) {
			// The text before "/" is the first endIndex characters of the part; "/zhang" means
			// nothing was matched in that part.
			text.append(text.length() > 0 ? "|" : "").append(match.name.substring(0, match.endIndex)).append('/')
					.append(match.name.substring(match.endIndex));
		}
		return text.toString();
	}

	/** Each hit as its contact's name (or its number) and rank. */
	private static String ranks(List hits) {
		List<String> out = new ArrayList<String>();
		for (Object hit : hits) {
			SortableEntry entry = (SortableEntry) hit;
			// An isNull entry is a call-log number with no contact, so it is shown by its number.
			out.add((entry.isNull() ? entry.number : entry.contact.displayName) + " " + entry.priority);
		}
		return out.toString();
	}

	@Test
	public void t9MatchesPinyinPartsFromTheirStart() {
		MappedCharMatcher t9 = new MappedCharMatcher();
		// On a phone keypad, 9 (wxyz) takes the z of zhang and 7 (pqrs) takes the s of san.
		assertEquals("z/hang|s/an", parts(PinYinHelper.match("张三", "97", t9, 2)));
		// 94264 spells zhang and 726 spells san, so both parts are matched whole.
		assertEquals("zhang/|san/", parts(PinYinHelper.match("张三", "94264726", t9, 2)));
		// A match can begin at a later part; here zhang is left untouched.
		assertEquals("/zhang|san/", parts(PinYinHelper.match("张三", "726", t9, 2)));
		// After z, the next letter h is on 4, and no part starts with a letter on 9 followed by
		// one on 6, so there is no match.
		assertEquals("null", parts(PinYinHelper.match("张三", "96", t9, 2)));
		// 8 takes T, then 5 and 3 take the L and e of Lee.
		assertEquals("T/om|Le/e", parts(PinYinHelper.match("Tom Lee", "853", t9, 2)));
		// Another reading of the character (曾: zeng, ceng).
		assertEquals("c/eng", parts(PinYinHelper.match("曾", "2", t9, 2)));
		// A typed Chinese character takes its whole part only where mode 1 is set.
		CaseInsensitiveMatcher letters = new CaseInsensitiveMatcher();
		assertEquals("zhang/|s/an", parts(PinYinHelper.match("张三", "张s", letters, 3)));
		assertEquals("null", parts(PinYinHelper.match("张三", "张s", letters, 2)));
	}

	@Test
	public void t9HitsRankBestFirst() {
		StandIns.addContact("张三", "13800138000");
		StandIns.addContact("张晓", "13900139000");
		StandIns.addContact("詹", "0019426");
		StandIns.addCall("9426", Calls.MISSED_TYPE, 1000, 0);
		StandIns.addCall("13800138000", Calls.MISSED_TYPE, 1000, 0);
		// A whole name or a number from its start ranks 0, a name matched in part with a part
		// left over 80, a number hit 200 per place it starts at.
		assertEquals("[詹 0, 9426 0, 张三 80, 张晓 80, 詹 600]", ranks(ContactUtils.filterContactT9(resolver, "9426")));
		assertEquals("[张三 4]", ranks(ContactUtils.filterContactT9(resolver, "726")));
		// "#" matches numbers only; a number already listed for a contact is not repeated from the log.
		assertEquals("[9426 0, 詹 600]", ranks(ContactUtils.filterContactT9(resolver, "#9426")));
		// 138 begins 张三's number (rank 0), and the same number in the call log is not listed a
		// second time.
		assertEquals("[张三 0]", ranks(ContactUtils.filterContactT9(resolver, "138")));
		// The other sort rule charges a part left over at the end nothing.
		BootApp.database.setSortRule(false);
		// Only the partial-name ranks change, from 80 to 30; the number ranks stay the same.
		assertEquals("[詹 0, 9426 0, 张三 30, 张晓 30, 詹 600]", ranks(ContactUtils.filterContactT9(resolver, "9426")));
		// More than three name hits: numbers must equal the text.
		StandIns.addContact("战", "5");
		// Runs the work pending on the main looper before the next filter reads the contacts.
		shadowOf(Looper.getMainLooper()).idle();
		// 战 is also zhan (rank 0), which makes four name hits, so 詹's 600 number hit drops out
		// while the log number, which equals the text, stays.
		assertEquals("[詹 0, 战 0, 9426 0, 张三 30, 张晓 30]", ranks(ContactUtils.filterContactT9(resolver, "9426")));
	}

	/** A part takes its longest matching prefix first: 9426 reads 詹姆斯 as zhan, not zha + m. */
	@Test
	public void t9ReadsTheLongestSyllableFirst() {
		// zhan takes all four digits, so the later parts match nothing and are shown as "/mu" and
		// "/si".
		assertEquals("zhan/|/mu|/si", parts(PinYinHelper.match("詹姆斯", "9426", new MappedCharMatcher(), 2)));
		StandIns.addContact("Zhang", "13800138000");
		StandIns.addContact("詹姆斯", "13900139000");
		// 詹姆斯 ranks ahead of Zhang, which leaves its final g unmatched.
		assertEquals("[詹姆斯 6, Zhang 30]", ranks(ContactUtils.filterContactT9(resolver, "9426")));
	}

	/** Name for a grouped row, × the calls it holds. */
	private static String batches(List rows) {
		List<String> out = new ArrayList<String>();
		for (Object row : rows) {
			TimedEntry entry = (TimedEntry) row;
			// For an isNull row, name holds the number as it was logged.
			out.add((entry.isNull() ? entry.name : entry.contact.displayName)
					+ (entry instanceof RecordBatch ? "x" + ((RecordBatch) entry).count : ""));
		}
		return out.toString();
	}

	@Test
	public void callLogMergesRunsOfANumberOrOneRowPerNumber() {
		StandIns.addContact("张三", "138-0013-8000");
		// Four incoming calls of 张三 at 6000, 5000, 4000 and 3000 ms.
		for (int i = 6; i > 2; i--) {
			StandIns.addCall("13800138000", Calls.INCOMING_TYPE, i * 1000, 1);
		}
		StandIns.addCall("10086", Calls.OUTGOING_TYPE, 2000, 1);
		StandIns.addCall("+86 138 0013 8000", Calls.MISSED_TYPE, 1000, 0);
		// A run of one number is one row of at most three calls; another number ends the run.
		assertEquals("[张三x3, 10086x1, 张三x1]", batches(ContactUtils.getCallLogGroups(resolver)));
		// One row per number as typed; the contact is found by the last seven digits.
		assertEquals("[张三, 10086, 张三]", batches(ContactUtils.getRecentCallLogs(resolver, 100)));
		// A limit of 1 keeps only the newest row.
		assertEquals("[张三]", batches(ContactUtils.getRecentCallLogs(resolver, 1)));
	}

	@Test
	public void specialNumbersAreNotNumbers() {
		for (String number : new String[] { null, "", "-1", "-2", "-3" }) {
			assertFalse(number, ContactUtils.isValidNumber(number));
		}
		assertTrue(ContactUtils.isValidNumber("10086"));
		// The log keeps -1..-3 (private, unknown, pay phone) marked through stripping.
		StandIns.addCall("-2", Calls.INCOMING_TYPE, 1000, 1);
		TimedEntry unknown = (TimedEntry) ContactUtils.getRecentCallLogs(resolver, 100).get(0);
		assertEquals("-2", unknown.name);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Calling the special number shows a toast and starts no activity.
		CallActions.call(activity, unknown.name);
		assertEquals("未知号码不能拨打", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
