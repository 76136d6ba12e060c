/*
 * Runs the photo query on a background thread and applies the result on the main thread. The
 * drawable passes as a raw Object from doInBackground to onPostExecute.
 */
package com.oblalin.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.oblalin.BootApp;
import com.oblalin.contact.ContactInfo;
import com.oblalin.contact.ContactUtils;
import com.oblalin.helper.BitmapHelper;

/**
 * Loads the card's contact photo off the main thread. It is shown and cached only if the image
 * view still belongs to that contact; with no photo the view keeps what it shows.
 */
final class PhotoLoadTask extends AsyncTask {

	private ContactCardActivity activity;
	private final Context context;
	private final ContactInfo contact;
	private final ImageView photoView;

	PhotoLoadTask(ContactCardActivity activity, Context context, ContactInfo contact, ImageView photoView) {
		this.activity = activity;
		this.context = context;
		this.contact = contact;
		this.photoView = photoView;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		return ContactUtils.getContactPhoto(context.getContentResolver(), contact.photoId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Drawable drawable = (Drawable) result;
		super.onPostExecute(drawable);
		// instanceof is false for null and for drawables that are not bitmaps, so both fall
		// through.
		if (drawable instanceof BitmapDrawable) {
			// The bitmap is transformed before the tag check, so the work is done even when the
			// result is dropped.
			Bitmap bitmap = BitmapHelper.transform(((BitmapDrawable) drawable).getBitmap(), 5);
			// Compared by reference, so the tag must be the very ContactInfo instance passed in,
			// not an equal copy.
			if (photoView.getTag() == contact) {
				photoView.setImageBitmap(bitmap);
				BootApp.settings.putPhoto(contact.contactId, bitmap);
			}
		}
	}

}
