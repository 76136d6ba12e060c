/*
 * Decides whether two characters count as matching under some rule.
 */
package com.oblalin.helper;

public interface CharComparator
{
    public boolean matches(char a, char b);
}
