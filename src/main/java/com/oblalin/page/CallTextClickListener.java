/*
 * Holds one row's number view and dials through CallActions, reaching the activity through the
 * owning task; the text is read at tap time, not when the row is built.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.TextView;

import com.oblalin.contact.CallActions;

/**
 * A tap on a card number row calls the number shown in that row.
 */
final class CallTextClickListener implements View.OnClickListener {

	private ContactPhonesLoadTask owner;
	private final TextView numberView;

	CallTextClickListener(ContactPhonesLoadTask owner, TextView numberView) {
		this.owner = owner;
		this.numberView = numberView;
	}

	@Override
	public final void onClick(View v) {
		CallActions.call(owner.activity, numberView.getText().toString());
	}
}
