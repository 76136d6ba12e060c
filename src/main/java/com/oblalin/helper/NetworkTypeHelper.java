/*
 * Names the first connected network by joining its type name and extra info.
 */
package com.oblalin.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTypeHelper
{
	public static String getActiveNetworkName(Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null)
		{
			return null;
		}
		NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
		if (networkInfos != null)
		{
			// The first CONNECTED entry in array order wins, even if several are connected.
			for (int i = 0; i < networkInfos.length; i++)
			{
				if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED)
				{
					// A null extra info is concatenated as the text "null", giving e.g.
					// "WIFI_null".
					return networkInfos[i].getTypeName() + "_"
							+ networkInfos[i].getExtraInfo();
				}
			}
		}
		return null;
	}
}
