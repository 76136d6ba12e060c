/*
 * Posted from onResume with a three-second delay; it raises the stored open count that
 * UpdateCheckRunnable compares with 50.
 */
package com.oblalin;

final class DelayedStatsRunnable implements Runnable
{
	private TabHostActivity activity;

	DelayedStatsRunnable(TabHostActivity activity)
	{
		this.activity = activity;
	}

	/*
	 * 恢复时3秒后触发统计
	 */
	@Override
	public final void run()
	{
		com.umeng.a.i.b(activity);
		BootApp.database.incrementOpenCount();
	}
}
