/*
 * Shows phone numbers as rows with a checkbox, ticked when the number is in the checked list given
 * at construction. A PhonePair with a name shows the name with its number below; one without a
 * name shows only the number, in the name slot. Rows are recycled through a CheckableRowHolder
 * kept as the view's tag.
 */
package com.oblalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.contact.PhonePair;

import java.util.List;

public final class CheckableListAdapter extends ArrayAdapter
{
  /**
   * The same list object the caller passed in, holding numbers that are matched with contains
   * (equals), so the caller's later changes show on the next bind.
   */
  private List checkedItems;
  private CheckableRowHolder holder;

  public CheckableListAdapter(Context context, List items, List checkedItems)
  {
    super(context, 0, items);
    this.checkedItems = checkedItems;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
    if (convertView == null) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.block_list_item, null);
    } else {
        view = convertView;
    }

    if (convertView == null)
    {
      this.holder = new CheckableRowHolder();
      this.holder.nameText = ((TextView)view.findViewById(R.id.display_name));
      this.holder.detailText = ((TextView)view.findViewById(R.id.number));
      this.holder.checkBox = ((CheckBox)view.findViewById(R.id.cb));
      view.setTag(this.holder);
    }
    else
    {
        this.holder = (CheckableRowHolder)view.getTag();
    }

    PhonePair phonePair = (PhonePair)getItem(position);

    // Set on every bind, not only at inflate, because a recycled row still carries the checkbox
    // state of the item it last showed.
    this.holder.checkBox.setChecked(this.checkedItems.contains(phonePair.number));
    if (phonePair.name == null)
    {
      this.holder.nameText.setText(phonePair.number);
      // GONE, so a nameless row takes no space for the detail line.
      this.holder.detailText.setVisibility(View.GONE);
    }
    else
    {
        // Restored here because a recycled row may have been a nameless one whose detail view was
        // set to GONE.
        this.holder.detailText.setVisibility(View.VISIBLE);
        this.holder.nameText.setText(phonePair.name);
        this.holder.detailText.setText(phonePair.number);
    }

    return view;
  }
}
