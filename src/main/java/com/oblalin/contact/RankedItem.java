/*
 * Orders CallerEntry items, rank 1, before every other subtype, rank Integer.MAX_VALUE. For
 * example, 1 - MAX_VALUE is negative, so the CallerEntry sorts first.
 */
package com.oblalin.contact;

public class RankedItem implements Comparable {
	public int compareTo(Object another) {
		RankedItem item = (RankedItem) another;
		return rankOf(this) - rankOf(item);
	}

	private static int rankOf(RankedItem item) {
		if ((item instanceof CallerEntry)) {
			return 1;
		}
		return Integer.MAX_VALUE;
	}
}
