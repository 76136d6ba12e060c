package com.oblalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblalin.R;

import java.util.List;

/**
 * Items must be Strings. There is no holder, so the text view is looked up on every bind.
 */
public final class TextItemAdapter extends ArrayAdapter
{
  public TextItemAdapter(Context paramContext, List paramList)
  {
    super(paramContext, 0, paramList);
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View view;
      if (paramView == null) {
          view = LayoutInflater.from(getContext()).inflate(R.layout.number_list_item, null);
      } else {
          view = paramView;
      }

    TextView localTextView = (TextView)view.findViewById(R.id.display_name);
    localTextView.setText((String)getItem(paramInt));
    return view;
  }
}
