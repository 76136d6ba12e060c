/*
 * Click handler that reads the number from the row's TextView at click time. It passes that
 * number, with the load task's activity, to CallActions.sendSms.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.TextView;

import com.oblalin.contact.CallActions;

/**
 * The SMS button of a card number row writes a message to the number shown in that row.
 */
final class SmsTextClickListener implements View.OnClickListener {

	private ContactPhonesLoadTask owner;
	private final TextView numberView;

	SmsTextClickListener(ContactPhonesLoadTask owner, TextView numberView) {
		this.owner = owner;
		this.numberView = numberView;
	}

	@Override
	public final void onClick(View v) {
		CallActions.sendSms(owner.activity, numberView.getText().toString());
	}
}
