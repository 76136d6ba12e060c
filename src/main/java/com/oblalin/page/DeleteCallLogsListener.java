/*
 * Confirm action of the popup opened by ContactReportClickListener: it deletes every call log
 * entry for the card's number, then closes that popup.
 */
package com.oblalin.page;

import android.view.View;

import com.oblalin.contact.ContactUtils;
import com.oblalin.helper.PopupHolder;

import java.util.ArrayList;
import java.util.List;

final class DeleteCallLogsListener implements View.OnClickListener {

    private ContactReportClickListener owner;
    private final PopupHolder dialog;

    DeleteCallLogsListener(ContactReportClickListener owner, PopupHolder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // deleteCallLogsByNumbers takes a list, so the card's single number is wrapped in one
        // before the matching call logs are deleted.
        List numbers = new ArrayList();
        // The number comes from the card activity, reached through the owner's reportData.
        numbers.add(owner.reportData.activity.phoneNumber);
        // The delete runs in the click itself, on the main thread, before the popup is closed.
        ContactUtils.deleteCallLogsByNumbers(owner.reportData.activity.getContentResolver(), numbers);
        dialog.scheduleDismiss();
    }
}
