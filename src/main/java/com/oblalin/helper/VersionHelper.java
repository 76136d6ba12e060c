/*
 * Reads the package's own PackageInfo with no extra flags; the name comes from the manifest and is
 * null when the manifest sets none.
 */
package com.oblalin.helper;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionHelper
{
	/**
	 * The versionName of this package, or "" when it can't be read.
	 */
	public static String getVersionName(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			return "";
		}
	}
}
