/*
 * Long-press handler that gives haptic feedback and sends KEYCODE_COMMA to the Dialplate.
 * Returning true consumes the press so no click follows.
 */
package com.oblalin.view;

import android.view.KeyEvent;
import android.view.View;

final class DialKeyCommaLongClickListener implements View.OnLongClickListener {
	private Dialplate dialplate;
	
	DialKeyCommaLongClickListener(Dialplate dialplate) {
		this.dialplate = dialplate;
	}

	@Override
	public final boolean onLongClick(final View v) {
	    Dialplate.performHaptic(v);
	    dialplate.sendKeyPress(KeyEvent.KEYCODE_COMMA);
	    return true;
	}
}
