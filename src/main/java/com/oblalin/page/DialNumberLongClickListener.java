/*
 * Long-press handler that copies the typed number to the clipboard through the legacy
 * android.text.ClipboardManager, shows a toast confirming the copy, and returns true so the long
 * click counts as consumed.
 */
package com.oblalin.page;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnLongClickListener;

import com.oblalin.helper.WindowUtils;

final class DialNumberLongClickListener implements OnLongClickListener {
	
	private DialActivity activity;
	
	DialNumberLongClickListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View view) {
		ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(activity.numberInput.getText().toString());
	    WindowUtils.showToast(activity, "已经复制到剪切板");
		return true;
	}

}
