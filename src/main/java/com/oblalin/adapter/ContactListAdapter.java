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

/**
 * ContactRef and RankedContact items bind as contact rows, and String items bind as section
 * headers. Items of any other type leave a recycled view's old content as it was.
 */
public final class ContactListAdapter extends ArrayAdapter
{
  private boolean clickable;
  private ContactRowHolder holder;
  private View.OnClickListener photoClickListener = new ContactRowClickListener(this);

  public ContactListAdapter(Context paramContext, List paramList, boolean paramBoolean)
  {
    super(paramContext, 0, paramList);
    this.clickable = paramBoolean;
  }

  /**
   * When photos are off, the view is hidden. A contact that is null or has updateTime 0 gets the
   * default image. Otherwise the view uses the bitmap cached under createTime, or starts a
   * background load on a cache miss.
   */
  private void loadPhoto(Context paramContext, ContactInfo paramContactInfo, ImageView paramImageView)
  {
    if (BootApp.database.isIcon())
    {
      paramImageView.setVisibility(View.VISIBLE);
      if ((paramContactInfo != null) && (paramContactInfo.updateTime != 0L))
      {
        Bitmap localBitmap = BootApp.settings.getAvatar(paramContactInfo.createTime);
        if (localBitmap != null)
          paramImageView.setImageBitmap(localBitmap);
        else
          new ContactListPhotoLoader(this, paramContext, paramContactInfo, paramImageView).execute(new String[0]);
      }
      else
      {
          paramImageView.setImageResource(R.drawable.default_head);
      }
    }
    else {
        paramImageView.setVisibility(View.GONE);
    }
    return;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View view;
    if (paramView == null) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.contact_list_item, null);
    } else {
        view = paramView;
    }

    // The holder is built only for a freshly inflated view and is stored as its tag. Recycled
    // views fetch it back instead of repeating the lookups.
    if (paramView == null) {
      this.holder = new ContactRowHolder();
      this.holder.photo = ((ImageView)view.findViewById(R.id.icon));
      // Photo clicks open the contact card only when the adapter is not clickable, and in that
      // mode the detail line is hidden.
      if (!this.clickable) {
        this.holder.photo.setOnClickListener(this.photoClickListener);
      }
      this.holder.primaryRow = view.findViewById(R.id.recordLayer);
      this.holder.secondaryRow = view.findViewById(R.id.divideLayer);
      this.holder.headerText = ((TextView)view.findViewById(R.id.divideName));
      this.holder.nameText = ((TextView)view.findViewById(R.id.display_name));
      this.holder.detailText = ((TextView)view.findViewById(R.id.number));
      this.holder.detailText.setVisibility(this.clickable ? View.VISIBLE : View.GONE);
      view.setTag(this.holder);
    } else {
      this.holder = (ContactRowHolder)view.getTag();
    }

    Object obj = getItem(paramInt);
    if ((obj instanceof ContactRef))
    {
      // Both rows are set on every bind because a recycled view may last have shown a header.
      this.holder.secondaryRow.setVisibility(View.GONE);
      this.holder.primaryRow.setVisibility(View.VISIBLE);

      ContactInfo contact = ((ContactRef)obj).contact;
      // The tag records which contact this photo view now shows. The photo loader compares against
      // it before applying its bitmap.
      this.holder.photo.setTag(contact);
      this.holder.nameText.setText(contact.displayName);
      this.holder.detailText.setText(contact.phoneNumber);

      loadPhoto(getContext(), contact, this.holder.photo);
    }
    else if ((obj instanceof RankedContact))
    {
      this.holder.secondaryRow.setVisibility(View.GONE);
      this.holder.primaryRow.setVisibility(View.VISIBLE);
      RankedContact localRankedContact = (RankedContact)obj;
      // The photo click listener reads this tag back as the row's contact.
      this.holder.photo.setTag(localRankedContact);
      this.holder.nameText.setText(localRankedContact.displayName);
      this.holder.detailText.setText(localRankedContact.phoneNumber);
      loadPhoto(getContext(), localRankedContact, this.holder.photo);
    } else if ((obj instanceof String)) {
        this.holder.secondaryRow.setVisibility(View.VISIBLE);
        this.holder.primaryRow.setVisibility(View.GONE);
        this.holder.headerText.setText((String)obj);
    }
      return view;
  }
}
