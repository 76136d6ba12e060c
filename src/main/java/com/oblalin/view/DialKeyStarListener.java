/*
 * Star key click handler: haptic feedback, then tone 10 from the Dialplate, then a KEYCODE_STAR
 * key press, in that order.
 */
package com.oblalin.view;

import android.view.KeyEvent;
import android.view.View;

final class DialKeyStarListener implements View.OnClickListener {
	private Dialplate dialplate;
	
	DialKeyStarListener(Dialplate dialplate) {
		this.dialplate = dialplate;
	}

	@Override
	public final void onClick(final View v) {
	    Dialplate.performHaptic(v);
	    this.dialplate.playTone(10);
	    this.dialplate.sendKeyPress(KeyEvent.KEYCODE_STAR);            
	}
}
