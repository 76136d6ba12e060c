/*
 * A delayed task that re-enables the submit button in a popup's content view.
 */
package com.oblalin.helper;

import com.oblalin.R;

final class ButtonEnabler implements Runnable
{
	private PopupHolder holder;
	
	ButtonEnabler(PopupHolder holder)
	{
		this.holder = holder;
	}
	
	@Override
	public final void run()
	{
		holder.contentView.findViewById(R.id.popup_submit).setEnabled(true);
	}
}
