/*
 * Delayed task that cancels a popup's pending re-enable and closes it.
 */
package com.oblalin.helper;

final class PopupDismisser implements Runnable
{
	private PopupHolder holder;
	
	PopupDismisser(PopupHolder holder)
	{
		this.holder = holder;
	}
	
	@Override
	public final void run()
	{
		// The pending ButtonEnabler is removed first so it cannot run against a dismissed popup's
		// view.
		holder.contentView.removeCallbacks(holder.hideRunnable);
		holder.window.dismiss();
	}
}
