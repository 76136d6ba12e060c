/*
 * Binds contacts and section headers to rows of a single layout with a record layer and a divider
 * layer, showing one per item. A ContactRef or RankedContact item shows the contact's display
 * name, phone number and photo. A String item becomes a section header. Photos come from the
 * avatar cache in BootApp.settings, with a ContactListPhotoLoader started on a miss. The photo
 * view's tag holds the row's contact, which ties each load and each photo click to the current
 * row.
 */
package com.oblalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.contact.ContactInfo;
import com.oblalin.contact.ContactRef;
import com.oblalin.contact.RankedContact;

import java.util.List;

public final class ContactListAdapter extends ArrayAdapter
{
  /**
   * When false, the photo opens the contact card on click and the detail line starts hidden; when
   * true, the photo gets no listener and the detail line starts visible.
   */
  private boolean clickable;
  private ContactRowHolder holder;
  private View.OnClickListener photoClickListener = new ContactRowClickListener(this);

  public ContactListAdapter(Context context, List items, boolean clickable)
  {
    super(context, 0, items);
    this.clickable = clickable;
  }

  /**
   * When photos are off, the view is hidden. A contact that is null or has photoId 0 gets the
   * default image. Otherwise the view uses the bitmap cached under contactId, or starts a
   * background load on a cache miss.
   */
  private void loadPhoto(Context context, ContactInfo contact, ImageView photoView)
  {
    if (BootApp.database.isIcon())
    {
      photoView.setVisibility(View.VISIBLE);
      if ((contact != null) && (contact.photoId != 0L))
      {
        Bitmap bitmap = BootApp.settings.getAvatar(contact.contactId);
        if (bitmap != null)
          photoView.setImageBitmap(bitmap);
        else
          new ContactListPhotoLoader(this, context, contact, photoView).execute(new String[0]);
      }
      else
      {
          photoView.setImageResource(R.drawable.default_head);
      }
    }
    else {
        photoView.setVisibility(View.GONE);
    }
    return;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
    if (convertView == null) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.contact_list_item, null);
    } else {
        view = convertView;
    }

    // Views are looked up only on inflate; recycled views reuse the holder stored in their tag.
    if (convertView == null) {
      this.holder = new ContactRowHolder();
      this.holder.photo = ((ImageView)view.findViewById(R.id.icon));
      if (!this.clickable) {
        this.holder.photo.setOnClickListener(this.photoClickListener);
      }
      this.holder.primaryRow = view.findViewById(R.id.recordLayer);
      this.holder.secondaryRow = view.findViewById(R.id.divideLayer);
      this.holder.headerText = ((TextView)view.findViewById(R.id.divideName));
      this.holder.nameText = ((TextView)view.findViewById(R.id.display_name));
      this.holder.detailText = ((TextView)view.findViewById(R.id.number));
      // Applied only at inflate time; the binding branches below set the detail text but never its
      // visibility.
      this.holder.detailText.setVisibility(this.clickable ? View.VISIBLE : View.GONE);
      view.setTag(this.holder);
    } else {
      this.holder = (ContactRowHolder)view.getTag();
    }

    Object obj = getItem(position);
    // For a ContactRef the photo is tagged with its inner ContactInfo, not the ContactRef, so the
    // loader's identity check and ContactRowClickListener both see the ContactInfo.
    if ((obj instanceof ContactRef))
    {
      this.holder.secondaryRow.setVisibility(View.GONE);
      this.holder.primaryRow.setVisibility(View.VISIBLE);

      ContactInfo contact = ((ContactRef)obj).contact;
      this.holder.photo.setTag(contact);
      this.holder.nameText.setText(contact.displayName);
      this.holder.detailText.setText(contact.phoneNumber);

      loadPhoto(getContext(), contact, this.holder.photo);
    }
    else if ((obj instanceof RankedContact))
    {
      this.holder.secondaryRow.setVisibility(View.GONE);
      this.holder.primaryRow.setVisibility(View.VISIBLE);
      RankedContact rankedContact = (RankedContact)obj;
      // The photo click listener reads this tag back as the row's contact.
      this.holder.photo.setTag(rankedContact);
      this.holder.nameText.setText(rankedContact.displayName);
      this.holder.detailText.setText(rankedContact.phoneNumber);
      loadPhoto(getContext(), rankedContact, this.holder.photo);
    } else if ((obj instanceof String)) {
        // Any item that is not a ContactRef, RankedContact or String leaves the recycled view's
        // layers and text as they were.
        this.holder.secondaryRow.setVisibility(View.VISIBLE);
        this.holder.primaryRow.setVisibility(View.GONE);
        this.holder.headerText.setText((String)obj);
    }
      return view;
  }
}
