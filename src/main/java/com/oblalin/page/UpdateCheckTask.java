/*
 * Checks for an app update from MoreActivity. onPreExecute shows a long toast, and doInBackground
 * fetches UpdateInfo through UpdateService. onPostExecute compares the fetched versionCode with
 * the installed one. It then either shows a toast saying the app is current or opens a popup
 * offering to update now or later.
 */
package com.oblalin.page;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;
import com.oblalin.service.UpdateInfo;
import com.oblalin.service.UpdateService;

/**
 * 更新任务
 * */
public final class UpdateCheckTask extends AsyncTask {
        final MoreActivity activity;
       /**
        * Holds the settings activity, which is used for the toasts, the package manager and as the
        * popup host.
        */
       public UpdateCheckTask(MoreActivity mainService) {activity=mainService;};

        @Override
        protected void onPreExecute() {
            // 准备任务执行前要做的事
            Toast.makeText(activity, "正在检查更新...", 1).show();
        }

        @Override
        protected Object doInBackground(Object... params) {
        	UpdateInfo info = UpdateService.fetchUpdateInfo(activity, true);
            return info;
        }

        @Override
        protected void onPostExecute(Object result) {
            // 在后台耗时任务完成后要做的事
        	UpdateInfo info = (UpdateInfo) result;
            // A null result ends the task without any message.
            if (info != null) {
                PackageManager pm = activity.getPackageManager();
                PackageInfo pi;
                try {
                    pi = pm.getPackageInfo(activity.getPackageName(), 0);
                    // Equal or higher installed codes end here: installed 12 against 12 or 11
                    // shows the short toast, while against 13 the popup opens.
                    if (pi.versionCode >= info.versionCode) {
                        Toast.makeText(activity, "恭喜,版本已经是最新的", 0).show();
                        return;
                    }
                } catch (NameNotFoundException e) {
                    // If the lookup of this app's own package fails, the comparison is skipped and
                    // the update popup still opens.
                    e.printStackTrace();
                }
	                PopupHolder dialogHolder = WindowUtils.showPopup(activity, R.layout.popup_dialog, activity.scrollView);
	                
		            TextView view = (TextView) (dialogHolder.findView(R.id.message));
		            view.setText("发现新版本:V" + info.versionName + ",升级项目：" + info.description);
		
		            Button confirmButton = (Button) (dialogHolder.findView(R.id.confirm));
		            // The confirm button is relabeled for postponing and dismisses through
		            // DismissDialogListener; the cancel button below is relabeled for updating now
		            // and gets UpdateClickListener with the fetched info.
		            confirmButton.setText("稍后升级");
		            /* 稍后升级 */
		            confirmButton.setOnClickListener(new DismissDialogListener(this, dialogHolder));
		
		            Button cancelButton = (Button) (dialogHolder.findView(R.id.cancel));
		            cancelButton.setText("马上更新");

                /* 马上更新 */
                cancelButton.setOnClickListener(new UpdateClickListener(this, info, dialogHolder));
            }
        }
    }
