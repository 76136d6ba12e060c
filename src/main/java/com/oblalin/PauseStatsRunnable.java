/*
 * Posted from onPause with a one-second delay; it only hands the activity to one external call.
 */
package com.oblalin;

final class PauseStatsRunnable implements Runnable
{
	private TabHostActivity activity;

	PauseStatsRunnable(TabHostActivity activity)
	{
		this.activity = activity;
	}

	/*
	 * 暂停后1秒触发统计
	 */
	@Override
	public final void run()
	{
		com.umeng.a.i.a(activity);
	}
}
