/*
 * Click handler that flips the dial plate's sliding panel between shown and hidden. Through
 * Dialplate, this also toggles the phone tab and focuses the input when shown.
 */
package com.oblalin.view;

import android.view.View;

final class DialSlideToggleListener implements View.OnClickListener {
	private Dialplate dialplate;
	
	DialSlideToggleListener(Dialplate dialplate) {
		this.dialplate = dialplate;
	}

	@Override
	public final void onClick(final View view) {
	    if (this.dialplate.isSlidingVisible()) {
	        this.dialplate.setSlidingVisible(false);
	    } else {
	        this.dialplate.setSlidingVisible(true);
	    }
	}
}
