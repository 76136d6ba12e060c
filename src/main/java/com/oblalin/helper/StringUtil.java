/*
 * Static string checks that each accept null without throwing.
 */
package com.oblalin.helper;

public final class StringUtil
{
	/**
	 * True for a string of at least one char, spaces included.
	 */
	public static boolean isNotEmpty(String str)
	{
		return str != null && str.length() > 0;
	}

	/**
	 * True for null, "" or spaces only.
	 */
	public static boolean isBlank(String str)
	{
		return !hasText(str);
	}

	public static boolean hasText(String str)
	{
		// trim strips every char up to U+0020, so tabs and newlines alone also count as blank.
		return str != null && str.trim().length() > 0;
	}

	/**
	 * True when every char is a digit, e.g. "10086"; false for "", "+86" or null.
	 */
	public static boolean isNumeric(String str)
	{
		if (!isNotEmpty(str))
		{
			return false;
		}
		for (int i = 0; i < str.length(); i++)
		{
			// Character.isDigit also accepts non-ASCII digits, such as full-width ones.
			if (!Character.isDigit(str.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}
}
