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

/**
 * Loads one entry's contact photo off the UI thread. The photo is shown and cached only if the
 * image view still belongs to that entry.
 */
final class ContactPhotoLoader extends AsyncTask {
    private HistoryAdapter adapter;
    private final Context context;
    private final BaseEntry contact;
    private final ImageView photoView;

    ContactPhotoLoader(HistoryAdapter adapter, Context paramContext, BaseEntry paramBaseEntry, ImageView paramImageView) {
        this.adapter = adapter;
        this.context = paramContext;
        this.contact = paramBaseEntry;
        this.photoView = paramImageView;
    }

    protected final Object doInBackground(Object[] paramArrayOfObject) {
        System.out.println("setPhoto................");
        // The photo lookup is keyed by updateTime, while the bitmap cache below is keyed by
        // createTime.
        return ContactUtils.getContactPhoto(this.context.getContentResolver(), this.contact.contact.updateTime);
    }

    protected final void onPostExecute(Object paramObject) {
        Drawable obj = (Drawable) paramObject;
        super.onPostExecute(obj);
        if(obj != null){
            Bitmap localBitmap2 = BitmapHelper.transform(((BitmapDrawable) obj).getBitmap(), 3);
            // Recycled rows can be retagged before the load finishes. This identity check drops
            // stale results, and a dropped result is not cached either.
            if (this.photoView.getTag() == this.contact) {
                this.photoView.setImageBitmap(localBitmap2);
                BootApp.settings.putAvatar(this.contact.contact.createTime, localBitmap2);
            }
        }
    }
}
