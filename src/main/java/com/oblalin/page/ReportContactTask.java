/*
 * Sends the report on a background thread and shows the outcome on the main thread. The
 * ResponseResult returned by BootApp.helper.post travels as the task's raw result.
 */
package com.oblalin.page;

import android.os.AsyncTask;

import com.oblalin.BootApp;
import com.oblalin.helper.MetaDataReader;
import com.oblalin.helper.ResponseResult;
import com.oblalin.helper.WindowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the card's number with the device info to the REPORT_URL address, then tells the user
 * whether the server took the report ("ret" of "0").
 */
final class ReportContactTask extends AsyncTask {

	private ContactCardActivity activity;

	ReportContactTask(ContactCardActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		Map params = new HashMap();
		// phoneNumber is read from the activity on the background thread, so it must be set before
		// execute.
		params.put("number", activity.phoneNumber);
		params.put("device", BootApp.database.getDeviceInfo());
		return BootApp.helper.post(MetaDataReader.getMetaString(activity, "REPORT_URL"), params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ResponseResult response = (ResponseResult) result;
		super.onPostExecute(response);
		// error is checked first. Any non-null error, or a status other than "0" (null included),
		// gives the failure toast.
		if (response.error == null && "0".equals(response.status)) {
			WindowUtils.showToast(activity, "举报成功，感谢您的支持");
		} else {
			WindowUtils.showToast(activity, "举报失败，请稍后再试");
		}
	}

}
