/*
 * Caches the child views of one CheckableListAdapter row, stored as the row's tag.
 */
package com.oblalin.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CheckableRowHolder
{
  public CheckBox checkBox;
  public TextView detailText;
  public TextView nameText;
}
