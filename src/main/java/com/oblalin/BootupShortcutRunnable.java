/*
 * Runs once, two seconds after TabHostActivity is created. It sends the bootup broadcast that the
 * activity has already registered a receiver for. Then, while the database's shortcut flag is
 * unset, it asks the launcher to add a home-screen shortcut that opens TabHostActivity.
 */
package com.oblalin;

import android.content.Intent;

final class BootupShortcutRunnable implements Runnable
{
	private TabHostActivity activity;

	BootupShortcutRunnable(TabHostActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		com.umeng.a.i.c(activity);
		try
		{
			// Any exception is swallowed so that both broadcasts below still go out.
			activity.setPersistent(true);
		}
		catch (Exception e)
		{
		}

		/*
		 * 发送启动广播
		 */
		Intent intent = new Intent();
		intent.setAction("com.oblalin.broadcast.bootup");
		activity.sendBroadcast(intent);

		/*
		 * 在桌面快捷方式
		 */
		if (!BootApp.database.isShortCut())
		{
			Intent shortcutIntent = new Intent(activity, TabHostActivity.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);
			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			Intent addShortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
			addShortcut.putExtra("duplicate", false);
			addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, R.drawable.icon));
			activity.sendBroadcast(addShortcut);

			// The flag is set right after the request is sent, so later launches skip it whether
			// or not the launcher added the shortcut.
			BootApp.database.enableShortCut();
		}
	}
}
