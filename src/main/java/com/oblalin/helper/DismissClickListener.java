/*
 * Click handler that dismisses the popup it was built with.
 */
package com.oblalin.helper;

import android.view.View;
import android.widget.PopupWindow;

final class DismissClickListener implements View.OnClickListener
{
	private final PopupWindow popup;
	
	DismissClickListener(PopupWindow popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void onClick(View v)
	{
		popup.dismiss();
	}
}
