/*
 * Streams the contact's vCard from the contacts provider into a file named after displayName, then
 * reports the path or a failure in a toast.
 */
package com.oblalin.page;

import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.oblalin.contact.ContactInfo;
import com.oblalin.helper.PopupHolder;
import com.oblalin.helper.SdCardFiles;
import com.oblalin.helper.WindowUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Contact menu entry that writes the contact's vCard to the sd card as oblalin/NAME.vcf, tells
 * the user where it went (or that it failed), then closes the menu.
 */
final class ExportContactListener implements View.OnClickListener {

	private ContactContextMenuListener owner;
	private final ContactInfo contact;
	private final PopupHolder dialog;

	ExportContactListener(ContactContextMenuListener owner, ContactInfo contact, PopupHolder dialog) {
		this.owner = owner;
		this.contact = contact;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The vCard URI is keyed by lookupKey alone, not by contactId.
		Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, contact.lookupKey);
		try {
			File file = SdCardFiles.ensureFile("oblalin", contact.displayName + ".vcf", true);
			InputStream in = owner.activity.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[5000];
				int count;
				// Copies in 5000-byte chunks until read returns 0 or -1; the finally block closes
				// both streams even when a write fails.
				while ((count = in.read(buf)) > 0) {
					out.write(buf, 0, count);
				}
			} finally {
				in.close();
				out.close();
			}
			WindowUtils.showToast(owner.activity, "联系人已导出到" + file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			WindowUtils.showToast(owner.activity, "导出联系人失败");
		}
		// The menu closes on success and on failure alike.
		dialog.scheduleDismiss();
	}
}
