/*
 * Everything works on the part list from split. getNameOrder reads the first part's first
 * spelling. match tries each start part and lets the recursive matchFrom backtrack over text
 * positions while it fills one shared result array. getMatchText joins the results in part order.
 * The static block sets up the one shared output format before any method can run.
 */
package com.oblalin.helper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a name into parts, one per Chinese character (spelt in pinyin, lower case, no tone, v for
 * u with umlaut) or per Latin word, and matches typed text against them.
 */
public final class PinYinHelper
{
	private static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	static
	{
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * One part of a name: its Chinese character (0 for a word) and its spellings, the first one
	 * being the part's pinyin.
	 */
	private static final class Part
	{
		char ch;
		String[] spellings;
	}

	/**
	 * The readings of a Chinese character, or null for any other char.
	 */
	private static String[] spell(char c)
	{
		// ASCII chars are never looked up, so Latin letters, digits and punctuation always fall
		// through to the word or separator rules in split.
		if (c < 128)
		{
			return null;
		}
		try
		{
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			return pinyin != null && pinyin.length > 0 ? pinyin : null;
		}
		catch (BadHanyuPinyinOutputFormatCombination e)
		{
			return null;
		}
	}

	/**
	 * Runs of letters and digits make a word; other chars only separate parts.
	 */
	private static Part[] split(String name)
	{
		List parts = new ArrayList();
		StringBuilder word = new StringBuilder();
		// The loop runs one step past the end with a space as a sentinel, which flushes a trailing
		// word; for 中文abc the parts are 中 (zhong), 文 (wen), then abc.
		for (int i = 0; i <= name.length(); i++)
		{
			char c = i < name.length() ? name.charAt(i) : ' ';
			String[] pinyin = spell(c);
			// Non-ASCII letters with no reading, such as an accented Latin letter, also join the
			// current word.
			if (pinyin == null && Character.isLetterOrDigit(c))
			{
				word.append(c);
				continue;
			}
			if (word.length() > 0)
			{
				Part part = new Part();
				part.spellings = new String[] { word.toString() };
				parts.add(part);
				word.setLength(0);
			}
			if (pinyin != null)
			{
				Part part = new Part();
				part.ch = c;
				part.spellings = pinyin;
				parts.add(part);
			}
		}
		return (Part[]) parts.toArray(new Part[parts.size()]);
	}

	private static MatchInfo newInfo(String name, int endIndex)
	{
		MatchInfo info = new MatchInfo();
		info.name = name;
		info.endIndex = endIndex;
		return info;
	}

	/**
	 * The first letter of the name's pinyin in upper case, or '#' when it does not start with a
	 * letter.
	 */
	public static char getNameOrder(String name)
	{
		Part[] parts = split(name);
		// An empty name, or one made only of separators, has no parts and gives '#'; a part
		// starting with a digit also ends as '#', since only A to Z pass.
		char c = parts.length > 0 ? Character.toUpperCase(parts[0].spellings[0].charAt(0)) : '#';
		return c >= 'A' && c <= 'Z' ? c : '#';
	}

	/**
	 * Matches text across consecutive parts of name, each part from its start for one or more
	 * chars, cmp deciding char equality (name char, typed char). Mode bit 2 matches a part's
	 * spelling; bit 1 also lets one typed Chinese character match its whole part. Returns one
	 * MatchInfo per part: its pinyin and the matched range of it, empty where the part is not
	 * matched. Returns null when the text does not match.
	 */
	public static MatchInfo[] match(String name, String text, CharComparator cmp, int mode)
	{
		Part[] parts = split(name);
		MatchInfo[] matches = new MatchInfo[parts.length];
		// Every part is tried as the first one, so text may begin mid-name but must then run over
		// consecutive parts without skipping any. An empty name has no parts and returns null,
		// even for empty text.
		for (int start = 0; start < parts.length; start++)
		{
			if (matchFrom(parts, start, text, 0, cmp, mode, matches))
			{
				for (int i = 0; i < parts.length; i++)
				{
					if (matches[i] == null)
					{
						// Unmatched parts get their first spelling with endIndex 0; startIndex is
						// never set, so every range starts at 0. Empty text matches at once and
						// leaves all parts like this.
						matches[i] = newInfo(parts[i].spellings[0], 0);
					}
				}
				return matches;
			}
		}
		return null;
	}

	/**
	 * Matches text from t on, beginning with part p. The longest matching prefix is tried first,
	 * then shorter ones, so typed initials still take one part each. matches is filled only along
	 * a successful path.
	 */
	private static boolean matchFrom(Part[] parts, int p, String text, int t, CharComparator cmp, int mode,
			MatchInfo[] matches)
	{
		if (t == text.length())
		{
			return true;
		}
		if (p == parts.length)
		{
			return false;
		}
		Part part = parts[p];
		if ((mode & 2) != 0)
		{
			for (int s = 0; s < part.spellings.length; s++)
			{
				String spelling = part.spellings[s];
				int longest = 0;
				while (longest < spelling.length() && t + longest < text.length()
						&& cmp.matches(spelling.charAt(longest), text.charAt(t + longest)))
				{
					longest++;
				}
				// Backtracking example: with parts han and nan and text hanan, k=3 leaves an,
				// which nan cannot start, so k=2 is tried and nan takes the last three chars.
				for (int k = longest; k >= 1; k--)
				{
					if (matchFrom(parts, p + 1, text, t + k, cmp, mode, matches))
					{
						// The spelling that succeeded is recorded, so a character with several
						// readings may report a reading other than its first.
						matches[p] = newInfo(spelling, k);
						return true;
					}
				}
			}
		}
		// Only Chinese parts have a nonzero ch; a typed char that cmp matches to it uses up one
		// text char and covers the whole part.
		if ((mode & 1) != 0 && part.ch != 0 && cmp.matches(part.ch, text.charAt(t))
				&& matchFrom(parts, p + 1, text, t + 1, cmp, mode, matches))
		{
			matches[p] = newInfo(part.spellings[0], part.spellings[0].length());
			return true;
		}
		return false;
	}

	/**
	 * The pinyin of every part, joined by spaces in lower case, as the matched name reads.
	 */
	public static char[] getMatchText(MatchInfo[] matches)
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < matches.length; i++)
		{
			if (i > 0)
			{
				text.append(' ');
			}
			// Each endIndex counts from its own name's start; part i begins after the earlier
			// names plus i spaces, so in zhong wen the wen part starts at offset 6.
			text.append(matches[i].name.toLowerCase());
		}
		return text.toString().toCharArray();
	}
}
