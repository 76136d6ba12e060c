/*
 * Adding 0.5 before the int cast rounds positive results to the nearest pixel.
 */
package com.oblalin.helper;

import android.content.Context;

public final class DensityUtil
{
	/**
	 * Converts dip to pixels at the screen's density, rounded: 50 dip is 75 px at 1.5.
	 */
	public static int dipToPx(Context context, float dip)
	{
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
