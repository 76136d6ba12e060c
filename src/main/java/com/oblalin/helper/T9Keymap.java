/*
 * Maps letters to their phone keypad digit, so contact names can be matched against dialed digits.
 */
package com.oblalin.helper;

import android.util.SparseIntArray;

public final class T9Keymap
{
	public static final T9Keymap INSTANCE = new T9Keymap();
	
	/**
	 * This block runs after INSTANCE is constructed, so keyMap and letters exist when it fills
	 * them.
	 */
	static
	{
		INSTANCE.putLetters('2', "ABC");
		INSTANCE.putLetters('3', "DEF");
		INSTANCE.putLetters('4', "GHI");
		INSTANCE.putLetters('5', "JKL");
		INSTANCE.putLetters('6', "MNO");
		INSTANCE.putLetters('7', "PQRS");
		INSTANCE.putLetters('8', "TUV");
		INSTANCE.putLetters('9', "WXYZ");
	}
	
	private SparseIntArray keyMap = new SparseIntArray();
	private String[] letters = new String[10];
	
	private void putLetters(char number, String letters)
	{
		// Indexed by digit value, so slots 0 and 1 stay null.
		this.letters[number - '0'] = letters;
		for (int i = 0; i < letters.length(); i++)
		{
			char t9Letter = letters.charAt(i);
			// Both cases are stored, so 'k' and 'K' both map to '5'.
			keyMap.put(Character.toUpperCase(t9Letter), number);
			keyMap.put(Character.toLowerCase(t9Letter), number);
		}
	}
	
	
	public final char mapKey(char key)
	{
		// Characters with no entry map to themselves, so '5' stays '5' and '#' stays '#'.
		return (char) keyMap.get(key, key);
	}
}
