/*
 * Reads string values from the application's manifest meta-data. The Bundle is loaded once and
 * cached statically for all later calls.
 */
package com.oblalin.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MetaDataReader
{
	private static Bundle metaData;
	
	public static String getMetaString(Context context, String key)
	{
		// The stored value must be a String or absent; any other type throws ClassCastException.
		return (String) readMetaData(context, key);
	}
	
	private static Object readMetaData(Context context, String key)
	{
		Object value = null;
		try
		{
			if (metaData == null)
			{
				// The first successful load fills the cache, so meta-data is read from the package
				// manager only once per process.
				PackageManager pckManager = context.getPackageManager();
				ApplicationInfo applicationInfo = pckManager
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				metaData = applicationInfo.metaData;
			}
			value = metaData.get(key);
		} catch (PackageManager.NameNotFoundException e)
		{
			value = null;
		}
		return value;
	}
}
