/*
 * Click handler for the SMS popup list. It opens SMS compose for the clicked number via
 * CallActions.sendSms, ignores the boolean result, then asks the popup to dismiss.
 */
package com.oblalin.contact;

import android.view.View;
import android.widget.AdapterView;

import com.oblalin.helper.PopupHolder;

final class SmsItemClickListener implements AdapterView.OnItemClickListener {
	private final PopupHolder dialog;

	SmsItemClickListener(PopupHolder dialog) {
		this.dialog = dialog;
	}

	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		Object tag = parent.getItemAtPosition(pos);
		CallActions.sendSms(view.getContext(), (String) tag);
		this.dialog.scheduleDismiss();
	}
}
