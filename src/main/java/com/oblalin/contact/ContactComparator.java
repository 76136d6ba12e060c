/*
 * Orders RankedContact objects by rank, ascending, and breaks ties by displayName in natural
 * String order.
 */
package com.oblalin.contact;

import java.util.Comparator;

final class ContactComparator implements Comparator
{
  public final int compare(Object o1, Object o2)
  {
    RankedContact p1 = (RankedContact)o1;
    RankedContact p2 = (RankedContact)o2;
    
    int diff = p1.compareRank(p2);
    if (diff == 0) {
      // A null displayName on the left throws NullPointerException.
      diff = p1.displayName.compareTo(p2.displayName);
    }
    return diff;
  }
}
