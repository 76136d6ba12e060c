package com.oblalin.contact;

import java.util.Comparator;

/**
 * Puts the latest start time first. Ties are broken by the later end time first.
 */
final class CallTimeComparator implements Comparator {
	public final int compare(Object o1, Object o2) {
		RankedContact c1 = (RankedContact) o1;
		RankedContact c2 = (RankedContact) o2;
		long diff = c2.startTime - c1.startTime;
		if (diff == 0L) {
			diff = c2.endTime - c1.endTime;
		}
		if (diff > 0L) {
			return 1;
		} else if (diff < 0L) {
			return -1;
		}
		return 0;
	}
}
