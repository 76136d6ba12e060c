/*
 * Fetches a call-record entry's contact photo by photoId on a background thread. Then, on the main
 * thread, it transforms the photo with BitmapHelper, shows it, and stores it in the
 * BootApp.settings avatar cache under contactId. CallRecordAdapter.loadPhoto starts it only on a
 * cache miss.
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

final class CallRecordPhotoLoader extends AsyncTask {
    private CallRecordAdapter adapter;
  private final Context context;
  private final BaseEntry entry;
  private final ImageView photoView;

  CallRecordPhotoLoader(CallRecordAdapter adapter, Context context, BaseEntry entry, ImageView photoView)
  {
    this.adapter = adapter;
    this.context = context;
    this.entry = entry;
    this.photoView = photoView;
  }

  protected final Object doInBackground(Object[] params)
  {
    // CallRecordAdapter.loadPhoto starts this task only after checking that entry.contact is
    // non-null and photoId is nonzero.
    return ContactUtils.getContactPhoto(this.context.getContentResolver(), this.entry.contact.photoId);
  }

  protected final void onPostExecute(Object result)
  {
    Drawable obj = (Drawable) result;
    super.onPostExecute(obj);
    // A null result leaves the view unchanged and caches nothing.
    if(obj != null){
      Bitmap bitmap = BitmapHelper.transform(((BitmapDrawable)obj).getBitmap(), 3);
      // The view may have been recycled for another row during the load. This identity check
      // against the tag set in getView skips both display and caching once the view no longer
      // shows this entry.
      if (this.photoView.getTag() == this.entry) {
        this.photoView.setImageBitmap(bitmap);
        BootApp.settings.putAvatar(this.entry.contact.contactId, bitmap);
      }
    }
  }
}
