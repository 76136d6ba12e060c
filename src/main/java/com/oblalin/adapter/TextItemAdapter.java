/*
 * Shows a list of strings, one per row, in the display_name text view of an inflated
 * number_list_item layout; any item that is not a String fails the cast.
 */
package com.oblalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblalin.R;

import java.util.List;

public final class TextItemAdapter extends ArrayAdapter
{
  public TextItemAdapter(Context context, List items)
  {
    super(context, 0, items);
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
      if (convertView == null) {
          view = LayoutInflater.from(getContext()).inflate(R.layout.number_list_item, null);
      } else {
          view = convertView;
      }

    // Looked up on every call because no holder is kept; a recycled view just has its text
    // replaced.
    TextView textView = (TextView)view.findViewById(R.id.display_name);
    textView.setText((String)getItem(position));
    return view;
  }
}
