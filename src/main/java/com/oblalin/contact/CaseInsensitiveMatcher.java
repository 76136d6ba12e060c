/*
 * Character matcher that treats upper and lower case letters as equal.
 */
package com.oblalin.contact;

import com.oblalin.helper.CharComparator;

final class CaseInsensitiveMatcher implements CharComparator
{
  @Override
  public final boolean matches(char ch, char key)
  {
    return Character.toUpperCase(ch) == Character.toUpperCase(key);
  }
}
