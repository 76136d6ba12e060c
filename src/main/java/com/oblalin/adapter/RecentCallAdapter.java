/*
 * Shows a list of calls, with each row giving a TimedEntry's call status, a relative date and
 * time, and an icon for its call type. Rows are recycled through a RecentViewHolder stored as the
 * view's tag.
 */
package com.oblalin.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.contact.ContactUtils;
import com.oblalin.contact.TimedEntry;

import java.util.List;

public final class RecentCallAdapter extends ArrayAdapter
{
  private RecentViewHolder holder;

  public RecentCallAdapter(Context context, List items)
  {
    super(context, 0, items);
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
    if (convertView == null) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.calllog_list_item, null);
    } else {
        view = convertView;
    }

    if (convertView == null) {
      this.holder = new RecentViewHolder();
      // nameText is bound to the time view and shows the call status; timeText is bound to the
      // date view and shows the relative date.
      this.holder.nameText = ((TextView)view.findViewById(R.id.time));
      this.holder.timeText = ((TextView)view.findViewById(R.id.date));
      this.holder.photo = ((ImageView)view.findViewById(R.id.type));
      view.setTag(this.holder);
    }
    else {
        this.holder = (RecentViewHolder)view.getTag();
    }

    // Items must be TimedEntry. date is in milliseconds.
    TimedEntry timedEntry = (TimedEntry)getItem(position);
    // With a minimum resolution of 1000 ms, the finest unit is seconds. 604800000 ms is seven
    // days, and calls older than that show an absolute date instead of a relative span. The result
    // also includes the time of day, and flags 0 keeps the default format.
    CharSequence time = DateUtils.getRelativeDateTimeString(getContext(), timedEntry.date, 1000L, 604800000L, 0).toString();
    this.holder.nameText.setText(ContactUtils.formatCallStatus(timedEntry.duration, timedEntry.type));
    this.holder.timeText.setText(time);
    this.holder.photo.setImageResource(ContactUtils.getCallIcon(timedEntry.type));

    return view;
  }
}
