/*
 * Pound key click handler: haptic feedback, then tone 11 from the Dialplate, then a KEYCODE_POUND
 * key press, in that order.
 */
package com.oblalin.view;

import android.view.KeyEvent;
import android.view.View;

final class DialKeyPoundListener implements View.OnClickListener {
	private Dialplate dialplate;
	
	DialKeyPoundListener(Dialplate dialplate) {
		this.dialplate = dialplate;
	}

	@Override
	public final void onClick(final View view) {
	    Dialplate.performHaptic(view);
	    this.dialplate.playTone(11);
	    this.dialplate.sendKeyPress(KeyEvent.KEYCODE_POUND);            
	}
}
