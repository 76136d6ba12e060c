package com.oblalin.contact;

public final class SortableEntry extends BaseEntry implements Comparable {
	public int priority;
	public long lastContacted;
	public long timesContacted;
	public char[] pinyin;
	public Object key;

	/**
	 * Orders by ascending priority, then the newer last contact, then more contacts, then pinyin.
	 * Equal pinyin prefixes compare as 0.
	 */
	public final int compareTo(Object obj) {
		SortableEntry another = (SortableEntry) obj;
		int diff = this.priority - another.priority;
		if (diff == 0) {
			diff = Long.signum(another.lastContacted - this.lastContacted);
		}
		if (diff == 0) {
			diff = (int) (another.timesContacted - this.timesContacted);
		}
		if ((diff == 0) && (this.pinyin != null) && (another.pinyin != null)) {
			int min = Math.min(this.pinyin.length, another.pinyin.length);
			for (int i = 0; i < min; i++) {
				diff = this.pinyin[i] - another.pinyin[i];
				if (diff != 0) {
					break;
				}
			}
		}
		return diff;
	}
}
