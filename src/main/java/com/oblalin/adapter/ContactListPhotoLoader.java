package com.oblalin.adapter;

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
 * Loads one contact's photo in the background. The result is applied only if the image view still
 * shows the same contact.
 */
final class ContactListPhotoLoader extends AsyncTask
{
    private ContactListAdapter adapter;
  private final Context context;
  private final ContactInfo contact;
  private final ImageView photoView;

  ContactListPhotoLoader(ContactListAdapter paramContactListAdapter, Context paramContext, ContactInfo paramContactInfo, ImageView paramImageView)
  {
    this.adapter = paramContactListAdapter;
    this.context = paramContext;
    this.contact = paramContactInfo;
    this.photoView = paramImageView;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    System.out.println("setPhoto................");
    // The lookup is keyed by updateTime, while the cache write below uses createTime.
    return ContactUtils.getContactPhoto(this.context.getContentResolver(), this.contact.updateTime);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Drawable obj = (Drawable) paramObject;
    super.onPostExecute(obj);
    if(obj != null){
      Bitmap localBitmap2 = BitmapHelper.transform(((BitmapDrawable)obj).getBitmap(), 5);
      // The tag may have changed while loading if the row was recycled. In that case the bitmap is
      // neither shown nor cached.
      if (this.photoView.getTag() == this.contact) {
        this.photoView.setImageBitmap(localBitmap2);
        BootApp.settings.putAvatar(this.contact.createTime, localBitmap2);
      }
    }
    return;
  }
}
