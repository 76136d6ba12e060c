/*
 * Mutable pair of a phone number and a name.
 */
package com.oblalin.contact;

public final class PhonePair {
	public String number;
	public String name;
}
