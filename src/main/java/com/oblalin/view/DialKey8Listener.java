/*
 * Click handler for the 8 key: it vibrates if enabled, plays DTMF tone 8 and types 8 into the dial
 * plate's number field.
 */
package com.oblalin.view;

import android.view.KeyEvent;
import android.view.View;

final class DialKey8Listener implements View.OnClickListener {
	private Dialplate dialplate;
	
	DialKey8Listener(Dialplate dialplate) {
		this.dialplate = dialplate;
	}

	@Override
	public final void onClick(final View v) {
	    Dialplate.performHaptic(v);
	    this.dialplate.playTone(8);
	    this.dialplate.sendKeyPress(KeyEvent.KEYCODE_8);            
	}
}
