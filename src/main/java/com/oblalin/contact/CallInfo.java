package com.oblalin.contact;

/**
 * Plain holder for one call log record.
 */
public final class CallInfo {
	public int type;
	public long date;
	public long duration;
	public String number;
	public long callId;
}
