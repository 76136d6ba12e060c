/*
 * Binds a mixed list of call-log entries and section headers to rows of a single layout. Each row
 * holds a record layer and a divider layer, and only one of them is visible at a time. TimedEntry
 * and SortableEntry items show the linked contact's display name with the entry's name below it,
 * or a fallback text when no contact is linked. A String item becomes a header. Photos come from
 * the avatar cache in BootApp.settings, and a CallRecordPhotoLoader is started on a miss; the
 * photo view's tag ties each load to the entry it was started for.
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
import com.oblalin.contact.BaseEntry;
import com.oblalin.contact.ContactUtils;
import com.oblalin.contact.SortableEntry;
import com.oblalin.contact.TimedEntry;

import java.util.List;

public final class CallRecordAdapter extends ArrayAdapter
{
  /**
   * When false, the photo gets the click listener at inflate time and the detail line starts
   * hidden. The constructor sets it to true.
   */
  private boolean clickable;
  /**
   * Valid only during the current getView call, which reassigns it from a new holder or from the
   * recycled view's tag.
   */
  private ContactViewHolder holder;
  private View.OnClickListener photoClickListener = new CallRecordClickListener(this);

  public CallRecordAdapter(Context context, List items)
  {
    super(context, 0, items);
    this.clickable = true;
  }

  /**
   * When photos are off, the view is hidden. An entry with no linked contact, or with photoId
   * 0, shows the default image. Otherwise the view uses the bitmap cached under contactId, or
   * starts a background load on a miss.
   */
  private void loadPhoto(Context context, BaseEntry entry, ImageView photoView)
  {
    if (BootApp.database.isIcon())
    {
      photoView.setVisibility(View.VISIBLE);
      if ((entry.contact != null) && (entry.contact.photoId != 0L))
      {
        Bitmap bitmap = BootApp.settings.getAvatar(entry.contact.contactId);
        if (bitmap != null)
          photoView.setImageBitmap(bitmap);
        else
          new CallRecordPhotoLoader(this, context, entry, photoView).execute(new String[0]);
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
        view = LayoutInflater.from(getContext()).inflate(R.layout.pick_calllog_list_item, null);
    } else {
        view = convertView;
    }

    // Child views are looked up once per inflated view, and the holder is stored as its tag so
    // that later recycles skip findViewById.
    if (convertView == null) {
        this.holder = new ContactViewHolder();
        this.holder.photo = ((ImageView)view.findViewById(R.id.icon));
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
    }
    else {
        this.holder = (ContactViewHolder)view.getTag();
    }

    Object obj = getItem(position);
    // Each item type sets both layers' visibility because a recycled view may last have shown the
    // other kind of row.
    if ((obj instanceof TimedEntry))
    {
      this.holder.secondaryRow.setVisibility(View.GONE);
      this.holder.primaryRow.setVisibility(View.VISIBLE);

      TimedEntry timedEntry = (TimedEntry)obj;
      // CallRecordPhotoLoader compares the view's tag with its entry by identity, so a load
      // started for an earlier item in this recycled view will not overwrite this row.
      this.holder.photo.setTag(timedEntry);
      if (timedEntry.contact != null)
      {
        this.holder.nameText.setText(timedEntry.contact.displayName);
        this.holder.detailText.setText(timedEntry.name);
        this.holder.detailText.setVisibility(View.VISIBLE);
      }
      else
      {
          this.holder.nameText.setText(ContactUtils.getNameOrUnknownNumber(timedEntry.name, timedEntry.number));
          // INVISIBLE rather than GONE keeps the detail line's space, so rows keep the same height
          // whether or not a contact is linked.
          this.holder.detailText.setVisibility(View.INVISIBLE);
      }

      loadPhoto(getContext(), timedEntry, this.holder.photo);
    }
    else if ((obj instanceof SortableEntry))
    {
        this.holder.secondaryRow.setVisibility(View.GONE);
        this.holder.primaryRow.setVisibility(View.VISIBLE);

        SortableEntry sortableEntry = (SortableEntry)obj;
        this.holder.photo.setTag(sortableEntry);
        if (sortableEntry.contact != null)
        {
            this.holder.nameText.setText(sortableEntry.contact.displayName);
            this.holder.detailText.setText(sortableEntry.name);
            this.holder.detailText.setVisibility(View.VISIBLE);
        }
        else
        {
            // Unlike the TimedEntry branch, this fallback formats only the entry's name and does
            // not use a separate number field.
            this.holder.nameText.setText(ContactUtils.formatNumberOrUnknown(sortableEntry.name));
            this.holder.detailText.setVisibility(View.INVISIBLE);
        }

      loadPhoto(getContext(), sortableEntry, this.holder.photo);
    } else if ((obj instanceof  String)) {
        // Header rows set no photo tag and do not call loadPhoto.
        this.holder.secondaryRow.setVisibility(View.VISIBLE);
        this.holder.primaryRow.setVisibility(View.GONE);
        this.holder.headerText.setText((String)obj);
    }
    return view;
  }
}
