/*
 * Handles the dial button. If digits have been typed, it places a call to them. If the field is
 * empty, it copies the first entry of the dialplate's callback list into the field instead of
 * calling.
 */
package com.oblalin.view;

import android.view.View;

import com.oblalin.contact.CallActions;
import com.oblalin.contact.ContactUtils;
import com.oblalin.contact.TimedEntry;

final class DialButtonClickListener implements View.OnClickListener {
    private Dialplate dialplate;

    DialButtonClickListener(Dialplate dialplate) {
        this.dialplate = dialplate;
    }

    @Override
    public final void onClick(View v) {
        Dialplate.performHaptic(v);
        if (dialplate.numberInput.getText().toString().length() > 0) {
            CallActions.call(dialplate.getContext(), dialplate.numberInput.getText().toString());
        } else if (dialplate.dialCallback.getCount() > 0) {
            // Only index 0 is looked at, and only a TimedEntry whose name passes
            // ContactUtils.isValidNumber is used. Otherwise the tap does nothing beyond haptic
            // feedback.
            Object obj = dialplate.dialCallback.getItem(0);
            if (obj instanceof TimedEntry) {
                TimedEntry timedEntry = (TimedEntry) obj;
                if (ContactUtils.isValidNumber(timedEntry.name)) {
                    dialplate.setNumber(timedEntry.name);
                }
            }
        }
    }
}
