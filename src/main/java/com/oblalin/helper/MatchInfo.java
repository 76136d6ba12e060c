/*
 * PinYinHelper.match fills name and endIndex; startIndex stays 0 there.
 */
package com.oblalin.helper;

/**
 * Plain holder; callers set its public fields directly.
 */
public final class MatchInfo
{
	public String name;
    public int startIndex;
    public int endIndex;
}
