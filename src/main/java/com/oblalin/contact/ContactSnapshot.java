package com.oblalin.contact;

/**
 * Standalone contact field copy, not a ContactInfo subclass.
 */
public final class ContactSnapshot {
	public String displayName;
	public String phoneNumber;
	public String lookupKey;
	public long contactId;

	public long photoId;
	public long timesContacted;
	public long lastContacted;

}
