/*
 * Fetches a contact's photo by photoId on a background thread. Then, on the main thread, it
 * transforms the photo with BitmapHelper, shows it in the row's photo view, and caches it in
 * BootApp.settings under contactId. ContactListAdapter starts one only on a cache miss for a
 * non-null contact with a nonzero photoId.
 */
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

final class ContactListPhotoLoader extends AsyncTask
{
    private ContactListAdapter adapter;
  private final Context context;
  private final ContactInfo contact;
  private final ImageView photoView;

  ContactListPhotoLoader(ContactListAdapter adapter, Context context, ContactInfo contact, ImageView photoView)
  {
    this.adapter = adapter;
    this.context = context;
    this.contact = contact;
    this.photoView = photoView;
  }

  protected final Object doInBackground(Object[] params)
  {
    System.out.println("setPhoto................");
    // The lookup is keyed by photoId, while the cache write below uses contactId.
    return ContactUtils.getContactPhoto(this.context.getContentResolver(), this.contact.photoId);
  }

  protected final void onPostExecute(Object result)
  {
    Drawable obj = (Drawable) result;
    super.onPostExecute(obj);
    // A null result leaves the view unchanged and caches nothing.
    if(obj != null){
      Bitmap bitmap = BitmapHelper.transform(((BitmapDrawable)obj).getBitmap(), 5);
      // getView tags the photo with the row's contact object. If the recycled view now shows
      // another contact, this identity check fails and the bitmap is neither shown nor cached.
      if (this.photoView.getTag() == this.contact) {
        this.photoView.setImageBitmap(bitmap);
        BootApp.settings.putAvatar(this.contact.contactId, bitmap);
      }
    }
    return;
  }
}
