/*
 * Click handler for the call popup list. It dials the clicked number through CallActions.call and
 * then asks the popup to dismiss. Each instance is bound to the one popup it closes.
 */
package com.oblalin.contact;

import android.view.View;
import android.widget.AdapterView;

import com.oblalin.helper.PopupHolder;

final class CallItemClickListener implements AdapterView.OnItemClickListener {
	private final PopupHolder dialog;

	CallItemClickListener(PopupHolder dialog) {
		this.dialog = dialog;
	}

	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		Object tag = parent.getItemAtPosition(pos);
		CallActions.call(view.getContext(), (String) tag);
		this.dialog.scheduleDismiss();
	}
}
