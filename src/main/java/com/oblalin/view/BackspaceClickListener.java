/*
 * Gives haptic feedback and then sends one delete key press to the dialplate each time the
 * backspace view is tapped.
 */
package com.oblalin.view;

import android.view.KeyEvent;
import android.view.View;

final class BackspaceClickListener implements View.OnClickListener {
    private Dialplate dialplate;

    BackspaceClickListener(Dialplate dialplate) {
        this.dialplate = dialplate;
    }

    @Override
    public final void onClick(View v) {
        Dialplate.performHaptic(v);
        dialplate.sendKeyPress(KeyEvent.KEYCODE_DEL);
    }
}
