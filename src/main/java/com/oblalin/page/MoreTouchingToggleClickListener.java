package com.oblalin.page;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.oblalin.BootApp;
import com.oblalin.R;

final class MoreTouchingToggleClickListener implements View.OnClickListener {

    private MoreActivity activity;

    MoreTouchingToggleClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Flips the stored flag and mirrors it in the checkbox.
        BootApp.database.setFeedback(!BootApp.database.isFeedback());

        CheckBox optionCheckBox = (CheckBox) activity.findViewById(R.id.touch_feedback_toggle);
        optionCheckBox.setChecked(BootApp.database.isFeedback());

        // Sends toggle_touming, which is a different action from the toggle_icon sent by the other
        // toggles.
        Intent intent = new Intent();
        intent.setAction("com.oblalin.broadcast.toggle_touming");
        activity.sendBroadcast(intent);
    }
}
