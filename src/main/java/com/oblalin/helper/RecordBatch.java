package com.oblalin.helper;

import com.oblalin.contact.TimedEntry;

/**
 * A batch that copies its first entry's fields, so it can stand in for that entry, and records the
 * types of up to three entries.
 */
public final class RecordBatch extends TimedEntry
{
	private BatchManager owner;
	public int[] values = new int[3];
	public int count;
	
	public RecordBatch(BatchManager owner)
	{
		this.owner = owner;
	}
	
	public final void add(TimedEntry entry)
	{
		// Entries past the third are ignored, which keeps values[count] within its three slots.
		if (!isFull())
		{
			// Only the first entry fills the inherited fields; later ones add just their type to
			// values.
			if (count == 0)
			{
				contact = entry.contact;
				name = entry.name;
				number = entry.number;
				callId = entry.callId;
				date = entry.date;
				duration = entry.duration;
				type = entry.type;
			}
			values[count] = entry.type;
			count++;
		}
	}
	
	public final boolean isFull()
	{
		return count >= 3;
	}
}
