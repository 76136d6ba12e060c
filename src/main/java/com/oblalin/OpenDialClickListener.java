/*
 * Click handler for the dial toggle button set up in TabHostActivity; each click only sends the
 * opendial broadcast to whatever receiver listens for it.
 */
package com.oblalin;

import android.content.Intent;
import android.view.View;

final class OpenDialClickListener implements View.OnClickListener
{
	private TabHostActivity activity;

	OpenDialClickListener(TabHostActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setAction("com.oblalin.broadcast.opendial");
		activity.sendBroadcast(intent);
	}
}
