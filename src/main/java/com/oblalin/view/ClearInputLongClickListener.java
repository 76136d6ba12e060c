/*
 * On long press, gives haptic feedback and empties the dialplate's number field at once. Returning
 * true consumes the event, so no ordinary click follows.
 */
package com.oblalin.view;

import android.view.View;

final class ClearInputLongClickListener implements View.OnLongClickListener {
    private Dialplate dialplate;

    ClearInputLongClickListener(Dialplate dialplate) {
        this.dialplate = dialplate;
    }

    @Override
    public final boolean onLongClick(View v) {
        Dialplate.performHaptic(v);
        dialplate.numberInput.setText(null);
        return true;
    }
}
