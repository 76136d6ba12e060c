/*
 * Shared fields for call and contact list entries; isNull is true when no contact is linked.
 */
package com.oblalin.contact;

public abstract class BaseEntry {
	public ContactInfo contact;
	public String number;
	public String name;
	public long callId;

	public final boolean isNull() {
		return this.contact == null;
	}
}
