package com.oblalin.helper;

/**
 * Converts byte arrays to and from lowercase hexadecimal text, two digits per byte, high nibble
 * first.
 */
public final class HexCodec
{
	public static String toHex(byte[] bytes)
	{
		final String digits = "0123456789abcdef";
		StringBuffer hex = new StringBuffer();
		for (int i = 0, c; i < bytes.length; i++)
		{
			// The byte is sign-extended before the shift, so the mask keeps only the high nibble:
			// byte -1 (0xff) gives 15, then 15, so "ff".
			c = (bytes[i] >>> 4) & 0xf;
			hex.append(digits.charAt(c));
			c = bytes[i] & 0xf;
			hex.append(digits.charAt(c));
		}
		return hex.toString();
	}
	
	public static byte[] fromHex(String hex)
	{
		// An odd-length input drops its last character, because of the integer halving: "0aff"
		// gives {10, -1}.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0, j = 0; i < bytes.length; i += 1)
		{
			bytes[i] = (byte) ((Character.digit(hex.charAt(j), 16) << 4)
					| Character.digit(hex.charAt(j + 1), 16));
			j += 2;
		}
		return bytes;
	}
}
