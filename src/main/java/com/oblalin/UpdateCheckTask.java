/*
 * Checks for an update in the background: doInBackground fetches the update info off the main
 * thread. onPostExecute compares the server versionCode with the installed one and shows an
 * upgrade popup only when the server's is higher. The popup's two buttons get listeners that reach
 * the activity through this task.
 */
package com.oblalin;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;

import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;
import com.oblalin.service.UpdateInfo;
import com.oblalin.service.UpdateService;

public final class UpdateCheckTask extends AsyncTask
{
	final TabHostActivity activity;

	public UpdateCheckTask(TabHostActivity activity)
	{
		this.activity = activity;
	}

	/*
	 * 后台获取最新版本信息
	 */
	@Override
	protected final Object doInBackground(Object... params)
	{
		return UpdateService.fetchUpdateInfo(activity, false);
	}

	@Override
	protected final void onPreExecute()
	{
	}

	/*
	 * 更新显示
	 */
	@Override
	protected final void onPostExecute(Object result)
	{
		UpdateInfo info = (UpdateInfo) result;
		// A null result shows nothing.
		if (info != null)
		{
			PackageManager pm = activity.getPackageManager();
			try
			{
				// For example, installed 12 and server 13 go on to the popup, while 13 against 13
				// returns; if the package lookup fails, the popup is shown anyway.
				if (pm.getPackageInfo(activity.getPackageName(), 0).versionCode >= info.versionCode)
				{
					return;
				}
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
			// 未更新，弹出申请更新框
			PopupHolder dialog = WindowUtils.showPopup(activity, R.layout.dialog_confirm, activity.tabGroup);

			TextView display = (TextView) dialog.findView(R.id.confirmText);
			Button left = (Button) dialog.findView(R.id.cancelBtn);
			Button right = (Button) dialog.findView(R.id.confirmBtn);

			display.setText("发现新版本:V" + info.versionName + ",升级项目：" + info.description);
			left.setText("稍后升级");
			right.setText("马上更新");

			left.setOnClickListener(new UpdateLaterListener(this, dialog));
			right.setOnClickListener(new UpdateNowListener(this, info, dialog));
		}
	}
}
