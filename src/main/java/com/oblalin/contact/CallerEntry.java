/*
 * Caller list entry whose equality depends only on its phone number. Because PhoneNumber compares
 * last seven digits, two entries with different full numbers can be equal.
 */
package com.oblalin.contact;

public final class CallerEntry extends RankedItem {
	public int priority;
	public String name;
	public PhoneNumber phone;

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (obj instanceof CallerEntry) {
			CallerEntry item = (CallerEntry) obj;
			return this.phone.equals(item.phone);
		}
		return false;
	}
}
