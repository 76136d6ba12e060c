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
 * Background photo load for a call-record entry. A result is applied only while the image view is
 * still tagged with the same entry.
 */
final class CallRecordPhotoLoader extends AsyncTask {
    private CallRecordAdapter adapter;
  private final Context context;
  private final BaseEntry entry;
  private final ImageView photoView;

  CallRecordPhotoLoader(CallRecordAdapter paramCallRecordAdapter, Context paramContext, BaseEntry paramBaseEntry, ImageView paramImageView)
  {
    this.adapter = paramCallRecordAdapter;
    this.context = paramContext;
    this.entry = paramBaseEntry;
    this.photoView = paramImageView;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // entry.contact is non-null here because loadPhoto starts this task only after checking it.
    return ContactUtils.getContactPhoto(this.context.getContentResolver(), this.entry.contact.updateTime);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Drawable obj = (Drawable) paramObject;
    super.onPostExecute(obj);
    if(obj != null){
      Bitmap localBitmap2 = BitmapHelper.transform(((BitmapDrawable)obj).getBitmap(), 3);
      // If the row was recycled during the load, the bitmap is neither shown nor cached.
      if (this.photoView.getTag() == this.entry) {
        this.photoView.setImageBitmap(localBitmap2);
        BootApp.settings.putAvatar(this.entry.contact.createTime, localBitmap2);
      }
    }
  }
}
