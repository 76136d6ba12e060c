/*
 * Raw Comparator over RankedContact: a difference of two contact counts, or of two last-contact
 * times on a tie, is reduced to its sign, so only -1, 0 or 1 is returned.
 */
package com.oblalin.contact;

import java.util.Comparator;

/**
 * Puts the most contacted first. Ties are broken by the latest contact first.
 */
final class FrequencyComparator implements Comparator {
	public final int compare(Object o1, Object o2) {
		RankedContact c1 = (RankedContact) o1;
		RankedContact c2 = (RankedContact) o2;
		long diff = c2.timesContacted - c1.timesContacted;
		if (diff == 0L) {
			diff = c2.lastContacted - c1.lastContacted;
		}
		if (diff > 0L) {
			return 1;
		} else if (diff < 0L) {
			return -1;
		}
		return 0;
	}
}
