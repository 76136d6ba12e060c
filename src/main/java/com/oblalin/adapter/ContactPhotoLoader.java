/*
 * Background photo loader for HistoryAdapter rows. It fetches the entry's contact photo by
 * photoId, then on the main thread transforms it with BitmapHelper. It shows and caches the result
 * under contactId only if the photo view still belongs to the same entry.
 */
package com.oblalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.oblalin.BootApp;
import com.oblalin.contact.BaseEntry;
import com.oblalin.contact.ContactUtils;
import com.oblalin.helper.BitmapHelper;

final class ContactPhotoLoader extends AsyncTask {
    private HistoryAdapter adapter;
    private final Context context;
    /**
     * Holds the whole entry, not just its contact, because HistoryAdapter tags the photo view with
     * the entry object and the check below compares against that.
     */
    private final BaseEntry contact;
    private final ImageView photoView;

    ContactPhotoLoader(HistoryAdapter adapter, Context context, BaseEntry entry, ImageView photoView) {
        this.adapter = adapter;
        this.context = context;
        this.contact = entry;
        this.photoView = photoView;
    }

    /**
     * bindContact starts this task only for entries that are not isNull() and have a nonzero
     * photoId, so entry.contact is present here.
     */
    protected final Object doInBackground(Object[] params) {
        System.out.println("setPhoto................");
        // The photo lookup is keyed by photoId, while the bitmap cache below is keyed by
        // contactId.
        return ContactUtils.getContactPhoto(this.context.getContentResolver(), this.contact.contact.photoId);
    }

    protected final void onPostExecute(Object result) {
        Drawable obj = (Drawable) result;
        super.onPostExecute(obj);
        if(obj != null){
            Bitmap bitmap = BitmapHelper.transform(((BitmapDrawable) obj).getBitmap(), 3);
            // Fails when the view was recycled for another entry during the load, so the stale
            // photo is dropped and not cached.
            if (this.photoView.getTag() == this.contact) {
                this.photoView.setImageBitmap(bitmap);
                BootApp.settings.putAvatar(this.contact.contact.contactId, bitmap);
            }
        }
    }
}
