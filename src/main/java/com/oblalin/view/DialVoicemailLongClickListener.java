/*
 * On long press, asks the system to call voicemail with an ACTION_CALL intent on a voicemail: URI.
 * Any exception from starting it is ignored, and the press is always consumed.
 */
package com.oblalin.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialVoicemailLongClickListener implements View.OnLongClickListener {
    private Dialplate dialplate;

    DialVoicemailLongClickListener(Dialplate dialplate) {
        this.dialplate = dialplate;
    }

    @Override
    public final boolean onLongClick(View v) {
        Dialplate.performHaptic(v);

        try {
            Uri uri = Uri.fromParts("voicemail", "", null);
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            dialplate.getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
        return true;
    }
}
