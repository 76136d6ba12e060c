/*
 * Tests ContactUtils rules over contacts added through StandIns: the frequent section at the top
 * of the contact list, pinyin filtering, the order by initial, a contact's numbers with repeats
 * removed, and deleting call-log entries by number. names turns any returned list into display
 * names and header strings, so each expectation is a plain list. Every test reads the contacts
 * back with getAllContacts through the application's ContentResolver, so the rules see exactly
 * what the test added.
 */
package com.oblalin.contact;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.oblalin.StandIns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the contact lists and the card: sections, pinyin filter, a contact's numbers. */
@RunWith(RobolectricTestRunner.class)
public class ContactRulesTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Before
	public void setUp() {
		StandIns.register();
	}

	/** The names of a list's rows: headers as they are, contacts by name. */
	static List<String> names(List<?> rows) {
		List<String> names = new ArrayList<String>();
		for (Object row : rows) {
			// A row is a ContactRef wrapping a contact, a ContactInfo, or a header String; any
			// other type fails the cast.
			names.add(row instanceof ContactRef ? ((ContactRef) row).contact.displayName
					: row instanceof ContactInfo ? ((ContactInfo) row).displayName : (String) row);
		}
		return names;
	}

	/** Up to ten by times contacted (then the later last time), above everyone by initial. */
	@Test
	public void frequentSectionTakesTheTenMostContacted() {
		// Twelve contacts, so two of them fall outside the top ten.
		String[] names = { "Amy", "白云", "陈晨", "邓丽", "方圆", "高山", "何平", "金星", "孔明", "李四", "马力", "牛顿" };
		for (int i = 0; i < names.length; i++) {
			// Appending a letter from 'a' upward gives each contact a distinct number.
			long id = StandIns.addContact(names[i], "1380000000" + (char) ('a' + i));
			ContentValues values = new ContentValues();
			// Amy: most times though contacted longest ago; 牛顿 and 马力 least.
			values.put(Contacts.TIMES_CONTACTED, i == 0 ? 99 : 20 - i);
			// Amy's last contact time is the earliest, yet she ranks first, so the times contacted
			// count before the last time.
			values.put(Contacts.LAST_TIME_CONTACTED, 1000 * i);
			resolver.update(Contacts.CONTENT_URI, values, Contacts._ID + "=" + id, null);
		}
		List<String> rows = names(ContactUtils.buildFrequentContactList(ContactUtils.getAllContacts(resolver)));
		// The first twelve rows are the frequent header, ten names, and the header of the full
		// list.
		assertEquals(Arrays.asList("常用联系人", "Amy", "白云", "陈晨", "邓丽", "方圆", "高山", "何平", "金星", "孔明", "李四",
				"联系人"), rows.subList(0, 12));
		// After the second header come all twelve contacts by initial, which here is the array
		// order: A, B, C, D, F, G, H, J, K, L, M, N.
		assertEquals(Arrays.asList(names), rows.subList(12, rows.size()));
	}

	/**
	 * Full pinyin, initials, a mix, Latin words in any case, a number; hits ranked by how well
	 * they match, and an empty filter orders by initial ('#' first, then A..Z, ties by name).
	 */
	@Test
	public void pinyinFilterAndInitialOrder() {
		for (String name : new String[] { "赵四", "张三", "李娜", "林峰", "Amy Lee", "123" }) {
			// Numbers built from the name's hash keep the six contacts apart without any of them
			// containing "0137".
			StandIns.addContact(name, "13" + Math.abs(name.hashCode()));
		}
		// 王五 alone has "0137" inside its number, so a digit filter can find a contact by part of
		// its number.
		StandIns.addContact("王五", "13700137000");

		assertEquals(Arrays.asList("张三"), filter("zhangsan"));
		// "zs" matches the initials of both zhang san and zhao si.
		assertEquals(Arrays.asList("张三", "赵四"), filter("zs"));
		assertEquals(Arrays.asList("赵四"), filter("zhaos"));
		assertEquals(Arrays.asList("Amy Lee"), filter("AMY l"));
		assertEquals(Arrays.asList("王五"), filter("0137"));
		assertEquals(Arrays.asList(), filter("xyz"));
		// "lin" is the whole syllable of 林, which ranks it above 李娜, read as li plus the n of na.
		assertEquals(Arrays.asList("林峰", "李娜"), filter("lin"));
		// '#' holds "123" ahead of the letters; 李娜 and 林峰 share L and are ordered by name, as are
		// 张三 and 赵四 under Z.
		assertEquals(Arrays.asList("123", "Amy Lee", "李娜", "林峰", "王五", "张三", "赵四"), filter(""));
	}

	private List<String> filter(String text) {
		return names(ContactUtils.filterContactsByPinyin(ContactUtils.getAllContacts(resolver), text));
	}

	/** Separators are dropped and a number seen before (by its last seven digits) is left out. */
	@Test
	public void contactPhonesDropRepeatedNumbers() {
		long id = StandIns.addContact("张三");
		// The mobile number and the +86 number share their last seven digits, so only the first
		// one seen is kept, without separators.
		StandIns.addPhone(id, "138-0013-8000", Phone.TYPE_MOBILE);
		StandIns.addPhone(id, "+86 138 0013 8000", Phone.TYPE_WORK);
		StandIns.addPhone(id, "010 6234 5678", Phone.TYPE_HOME);
		StandIns.addPhone(id, "10086", Phone.TYPE_WORK);
		// The second 10086 repeats the first, so the TYPE_WORK entry is kept.
		StandIns.addPhone(id, "10086", Phone.TYPE_OTHER);
		StandIns.addPhone(StandIns.addContact("李四"), "13900139000", Phone.TYPE_MOBILE);

		List<String> phones = new ArrayList<String>();
		for (Object item : ContactUtils.getContactPhones(resolver, id)) {
			// Each entry is written as the stripped number, a space, and its priority.
			phones.add(((CallerEntry) item).phone + " " + ((CallerEntry) item).priority);
		}
		assertEquals(Arrays.asList("13800138000 2", "01062345678 1", "10086 3"), phones);
	}

	/** The calls of the listed numbers are deleted; an empty or missing entry is passed over. */
	@Test
	public void deletingCallsPassesOverEmptyNumbers() {
		StandIns.addCall("10086", Calls.MISSED_TYPE, 1000, 0);
		StandIns.addCall("10010", Calls.MISSED_TYPE, 2000, 0);
		// Only the call of 10086 is deleted, so the count is 1; the empty and null entries are
		// skipped without error, and 10010 stays.
		assertEquals(1, ContactUtils.deleteCallLogsByNumbers(resolver, Arrays.asList("", "10086", null)));
	}
}
