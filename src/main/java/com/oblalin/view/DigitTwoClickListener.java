/*
 * Tapping the 2 key gives haptic feedback, plays tone 2, and then sends a KEYCODE_2 press into the
 * dialplate's input.
 */
package com.oblalin.view;

import android.view.KeyEvent;
import android.view.View;

final class DigitTwoClickListener implements View.OnClickListener {
    private Dialplate dialplate;

    DigitTwoClickListener(Dialplate dialplate) {
        this.dialplate = dialplate;
    }

    @Override
    public final void onClick(View v) {
        Dialplate.performHaptic(v);
        dialplate.playTone(2);
        dialplate.sendKeyPress(KeyEvent.KEYCODE_2);
    }
}
