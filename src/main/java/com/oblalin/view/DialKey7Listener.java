/*
 * Click handler for the 7 key: it vibrates if enabled, plays DTMF tone 7 and types 7 into the dial
 * plate's number field.
 */
package com.oblalin.view;

import android.view.KeyEvent;
import android.view.View;

final class DialKey7Listener implements View.OnClickListener {
	private Dialplate dialplate;
	
	DialKey7Listener(Dialplate dialplate) {
		this.dialplate = dialplate;
	}

	@Override
	public final void onClick(final View v) {
	    Dialplate.performHaptic(v);
	    this.dialplate.playTone(7);
	    this.dialplate.sendKeyPress(KeyEvent.KEYCODE_7);            
	}
}
