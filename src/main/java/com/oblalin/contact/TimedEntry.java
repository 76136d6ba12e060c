package com.oblalin.contact;

/**
 * Entry with call timing fields: date3, type and duration are public and unchecked.
 */
public class TimedEntry extends BaseEntry {
	public long date3;
	public int type;
	public long duration;
}
