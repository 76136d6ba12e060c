/*
 * Groups a stream of timed entries into batches of consecutive entries that share a name, each
 * batch holding up to three. addRecord extends the current batch while the name repeats and opens
 * a new RecordBatch whenever it changes; isFullFor lets a caller check that cap first.
 */
package com.oblalin.helper;

import com.oblalin.contact.TimedEntry;

import java.util.ArrayList;
import java.util.List;

public final class BatchManager
{
	private List batches = new ArrayList();
	private TimedEntry lastRecord;
	private RecordBatch currentBatch;
	
	public final int batchCount()
	{
		return batches.size();
	}
	
	public final void addRecord(TimedEntry record)
	{
		// The name is compared with the record that opened the current batch, because lastRecord
		// is only updated when a batch starts. A fourth same-name record still goes to
		// currentBatch, where RecordBatch.add drops it.
		if (lastRecord != null && record.name.equals(lastRecord.name))
		{
			currentBatch.add(record);
		}
		else
		{
			RecordBatch batch = new RecordBatch(this);
			batch.add(record);
			batches.add(batch);
			lastRecord = record;
			currentBatch = batch;
		}
	}
	
	public final boolean isFullFor(String abbr)
	{
		if (lastRecord != null && abbr.equals(lastRecord.name))
		{
			return currentBatch.isFull();
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Returns the live list, so callers see later additions.
	 */
	public final List getBatches()
	{
		return batches;
	}
}
