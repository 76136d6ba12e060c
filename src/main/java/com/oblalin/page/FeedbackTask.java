/*
 * Started by FeedbackSubmitListener. doInBackground builds the form fields and posts them through
 * BootApp.helper off the main thread. onPostExecute then reads the ResponseResult to pick a toast
 * and to decide whether the popup closes.
 */
package com.oblalin.page;

import android.os.AsyncTask;

import com.oblalin.BootApp;
import com.oblalin.helper.MetaDataReader;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.ResponseResult;
import com.oblalin.helper.WindowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a feedback message with the device info to the FEEDBACK_URL address. When the server
 * takes it ("ret" of "0") the popup closes; otherwise it stays open for another try.
 */
final class FeedbackTask extends AsyncTask {

	private MoreActivity activity;
	private final PopupHolder dialog;

	FeedbackTask(MoreActivity activity, PopupHolder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		Map params = new HashMap();
		params.put("message", args[0]);
		params.put("device", BootApp.database.getDeviceInfo());
		// The address is read from the FEEDBACK_URL meta-data entry on every send.
		return BootApp.helper.post(MetaDataReader.getMetaString(activity, "FEEDBACK_URL"), params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ResponseResult response = (ResponseResult) result;
		super.onPostExecute(response);
		// Both must hold: no error and a status of "0". A network error or any other status keeps
		// the popup open.
		if (response.error == null && "0".equals(response.status)) {
			WindowUtils.showToast(activity, "反馈成功，感谢您的支持");
			dialog.scheduleDismiss();
		} else {
			WindowUtils.showToast(activity, "反馈失败，请稍后再试");
		}
	}

}
