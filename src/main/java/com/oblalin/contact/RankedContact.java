/*
 * Contact with a rank and an initial; natural order compares rank, ascending, by subtraction.
 */
package com.oblalin.contact;

public final class RankedContact extends ContactInfo implements Comparable {
	public int rank;
	public char initial;

	public final int compareRank(RankedContact other) {
		// For example, rank 2 against rank 5 gives -3, ordering the first before the second.
		return this.rank - other.rank;
	}

	public final int compareTo(Object another) {
		RankedContact other = (RankedContact) another;
		return compareRank(other);
	}

	/**
	 * The hash uses only contactId, narrowed to int.
	 */
	public final int hashCode() {
		return (int) this.contactId;
	}
}
