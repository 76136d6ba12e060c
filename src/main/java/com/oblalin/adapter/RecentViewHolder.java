/*
 * Caches the three child views of one RecentCallAdapter row, stored as the row's tag.
 */
package com.oblalin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class RecentViewHolder
{
  public ImageView photo;
  public TextView nameText;
  public TextView timeText;
}
