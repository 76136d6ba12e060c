package com.oblalin.view;

import android.view.KeyEvent;
import android.view.View;

final class DialKeyLongClick81Listener implements View.OnLongClickListener {
	private Dialplate dialplate;
	
	DialKeyLongClick81Listener(Dialplate dialplate) {
		this.dialplate = dialplate;
	}

	@Override
	public final boolean onLongClick(final View v) {
	    Dialplate.performHaptic(v);
	    dialplate.sendKeyPress(KeyEvent.KEYCODE_PLUS);
	    return true;
	}
}
