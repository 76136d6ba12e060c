/*
 * Contact row fields read from the provider; toString gives displayName:phoneNumber.
 */
package com.oblalin.contact;

public class ContactInfo {
	public String displayName;
	public String phoneNumber;
	public String lookupKey;
	public long contactId;
	public long photoId;
	public long timesContacted;
	public long lastContacted;

	public String toString() {
		return this.displayName + ":" + this.phoneNumber;
	}
}
