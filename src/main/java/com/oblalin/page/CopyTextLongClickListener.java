/*
 * Copies one row's number text, read at the moment of the press, through the system clipboard
 * service and confirms with a toast; the activity is reached through the owning task.
 */
package com.oblalin.page;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.oblalin.helper.WindowUtils;

/**
 * A long press on a card number row copies the number shown in that row to the clipboard.
 */
final class CopyTextLongClickListener implements View.OnLongClickListener {

	private ContactPhonesLoadTask owner;
	private final TextView numberView;

	CopyTextLongClickListener(ContactPhonesLoadTask owner, TextView numberView) {
		this.owner = owner;
		this.numberView = numberView;
	}

	@Override
	public final boolean onLongClick(View v) {
		ClipboardManager cmb = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// setText replaces whatever the clipboard held before.
		cmb.setText(numberView.getText().toString());
		WindowUtils.showToast(owner.activity, "已经复制到剪切板");
		// Returns true so the long press does not also count as a tap.
		return true;
	}
}
