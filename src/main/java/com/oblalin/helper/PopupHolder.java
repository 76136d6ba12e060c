package com.oblalin.helper;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblalin.R;

/**
 * Holds a shown popup's content view and window and drives its delayed steps on the view's message
 * queue. showDisabledState greys the message and disables submit, then re-enables submit after 2
 * s. scheduleDismiss closes the popup after 100 ms and cancels any pending re-enable.
 */
public final class PopupHolder
{
	public View contentView;
	public PopupWindow window;
	/**
	 * One shared instance, so PopupDismisser can cancel exactly the callback that
	 * showDisabledState posted.
	 */
	Runnable hideRunnable = new ButtonEnabler(this);
	
	public final View findView(int id)
	{
		return contentView.findViewById(id);
	}
	
	public final void scheduleDismiss()
	{
		contentView.postDelayed(new PopupDismisser(this), 100);
	}
	
	public final void showDisabledState()
	{
		TextView message = (TextView) contentView.findViewById(R.id.popup_message);
		message.setTextColor(contentView.getContext().getResources().getColorStateList(R.color.white_grey));
		contentView.findViewById(R.id.popup_submit).setEnabled(false);
		// Calling this twice queues two re-enables; one removeCallbacks cancels both.
		contentView.postDelayed(hideRunnable, 2000);
	}
}
