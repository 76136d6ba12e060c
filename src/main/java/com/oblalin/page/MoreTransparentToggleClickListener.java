/*
 * Flips the transparency flag in BootApp.database and sets transparency_toggle from the stored
 * value. It is the only toggle here that broadcasts toggle_touming instead of toggle_icon.
 */
package com.oblalin.page;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.oblalin.BootApp;
import com.oblalin.R;

final class MoreTransparentToggleClickListener implements View.OnClickListener {

    private MoreActivity activity;

    MoreTransparentToggleClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BootApp.database.setTransparent(!BootApp.database.isTransparent());

        CheckBox optionCheckBox = (CheckBox) activity.findViewById(R.id.transparency_toggle);
        // Read back after the write, so the box matches storage before the broadcast goes out.
        optionCheckBox.setChecked(BootApp.database.isTransparent());

        // The toggle_touming broadcast makes the tab bar and the keypad apply the new alpha.
        Intent intent = new Intent();
        intent.setAction("com.oblalin.broadcast.toggle_touming");
        activity.sendBroadcast(intent);
    }
}
