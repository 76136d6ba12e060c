/*
 * Shows the card's "more" popup anchored at the tapped view and wires its entries. The share and
 * star entries always get listeners; the share-contact entry depends on whether the card holds a
 * contact.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.WindowUtils;

final class ContactCardMenuClickListener implements View.OnClickListener {

	/**
	 * Package-visible so the listeners built with this object can reach the card activity.
	 */
	final ContactCardActivity activity;
	
	ContactCardMenuClickListener(ContactCardActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {

        PopupHolder dialogHolder = WindowUtils.showPopup(activity, R.layout.popup_more, v);
        
        View view = null;
        view = dialogHolder.findView(R.id.share);
        ((TextView) view).setOnClickListener(new ShareSmsListener(this, dialogHolder));
        View starView = dialogHolder.findView(R.id.star);
        starView.setOnClickListener(new StarContactListener(this, dialogHolder));
        view = dialogHolder.findView(R.id.share_contact);
        
        // With no contact, share_contact is set to 8 (View.GONE) and gets no listener, and the
        // star entry takes popup_bg2_selector as its background.
        if (activity.contact == null) {
        	view.setVisibility(8);
        	starView.setBackgroundResource(R.drawable.popup_bg2_selector);
        } else { view.setOnClickListener(new ShareVcardListener(this, dialogHolder)); }
	}
}
