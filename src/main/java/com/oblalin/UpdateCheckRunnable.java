/*
 * Does one of two things on each run. If more than an hour has passed since the stored update
 * time, it records now and starts UpdateCheckTask. Otherwise, while the asked flag is unset and
 * there have been more than 50 opens, it shows the rating popup.
 */
package com.oblalin;

import android.widget.Button;
import android.widget.TextView;

import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;
import com.oblalin.helper.DateUtil;

final class UpdateCheckRunnable implements Runnable
{
	final TabHostActivity activity;

	UpdateCheckRunnable(TabHostActivity activity)
	{
		this.activity = activity;
	}

	/*
	 * 每小时新建一次UpdateCheckTask。否则在使用超过50次后显示一次评分推荐框。
	 */
	@Override
	public final void run()
	{
		final int now;
		now = DateUtil.currentTimeSeconds();

		/*
		 * 超过一小时，新建一次UpdateCheckTask
		 */
		if (now - BootApp.database.getLastUpdateTime() > 3600)
		{
			BootApp.database.setLastUpdateTime(now);
			new UpdateCheckTask(activity).execute(activity);
		}
		/*
		 * 显示一次评分推荐框
		 */
		else if (!BootApp.database.isScoreAsked() && BootApp.database.getOpenCount() > 50)
		{
			BootApp.database.markScoreAsked();
			PopupHolder dialog = WindowUtils.showPopup(activity, R.layout.dialog_confirm, activity.tabGroup);

			TextView display = (TextView) dialog.findView(R.id.confirmText);
			Button left = (Button) dialog.findView(R.id.cancelBtn);
			Button right = (Button) dialog.findView(R.id.confirmBtn);

			display.setText("去市场给青禾通打个五分吧！您的支持是我们完善青禾通的动力。");
			left.setText("以后再说 ");
			right.setText("支持青禾通");

			left.setOnClickListener(new RatingLaterListener(this, dialog));
			right.setOnClickListener(new RatingMarketListener(this, dialog));
		}
	}
}
