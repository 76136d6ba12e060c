/*
 * Shows the feedback popup anchored to the scroll view and gives its submit button a listener that
 * keeps both this object and the popup.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

/**
 * More row that opens the feedback popup; its submit button posts the typed message.
 */
final class FeedbackClickListener implements View.OnClickListener {

	/**
	 * Package-visible; FeedbackSubmitListener reaches the activity through it.
	 */
	final MoreActivity activity;

	FeedbackClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PopupHolder dialog = WindowUtils.showPopup(activity, R.layout.popup_feedback, activity.scrollView);
		dialog.findView(R.id.popup_submit).setOnClickListener(new FeedbackSubmitListener(this, dialog));
	}
}
