/*
 * Checks the block list in BootApp.contacts. A number stored with separators matches the same
 * digits written plainly or with a +86 prefix and spaces. The block count is read back for a
 * number written differently. The second test sets blocktime with raw SQL, because nothing here
 * raises it through a method.
 */
package com.oblalin.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblalin.BootApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockListDatabaseTest {

	/** A blocked number matches however it is written; another number or none does not. */
	@Test
	public void matchesNumbersWrittenDifferently() {
		BlockListDatabase db = BootApp.contacts;
		db.addBlocked("推销", "139-1234-5678");

		assertTrue(db.isBlocked("13912345678"));
		assertTrue(db.isBlocked("+86 139 1234 5678"));
		// Changing the last digit is enough to miss the match.
		assertFalse(db.isBlocked("13912345679"));
		// A null number is accepted and gives false instead of throwing.
		assertFalse(db.isBlocked(null));
	}

	/** The block count is found for the number however written; an unlisted or empty number counts 0. */
	@Test
	public void blockCountIsFoundForTheNumberWrittenDifferently() {
		BlockListDatabase db = BootApp.contacts;
		db.addBlocked("推销", "13912345678");
		// The update has no where clause, but only one row was added, so only that row gets 3.
		db.getWritableDatabase().execSQL("update block set blocktime = 3");

		assertEquals(3, db.getBlockTime("139 1234 5678"));
		assertEquals(0, db.getBlockTime("10086"));
		// A number made only of whitespace counts 0, the same as an unlisted number.
		assertEquals(0, db.getBlockTime(" "));
	}
}
