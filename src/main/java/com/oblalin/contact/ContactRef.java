package com.oblalin.contact;

/**
 * Mutable holder that wraps one ContactInfo reference.
 */
public final class ContactRef {
	public ContactInfo contact;

	public ContactRef(ContactInfo contact) {
		this.contact = contact;
	}
}
