package com.oblalin.contact;

/**
 * Entry with call timing fields: date, type and duration are public and unchecked.
 */
public class TimedEntry extends BaseEntry {
	public long date;
	public int type;
	public long duration;
}
