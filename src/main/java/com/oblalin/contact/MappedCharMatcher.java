/*
 * Matches a character against a key by mapping it through T9Keymap.
 */
package com.oblalin.contact;

import com.oblalin.helper.CharComparator;
import com.oblalin.helper.T9Keymap;

final class MappedCharMatcher implements CharComparator
{
  @Override
  public final boolean matches(char ch, char key)
  {
    return T9Keymap.INSTANCE.mapKey(ch) == key;
  }
}
