/*
 * Only fields, no behaviour: each reference starts null until whoever inflates the row assigns it,
 * and the class does nothing to keep them in step with the row's views.
 */
package com.oblalin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for one call-history row, cached as the row view's tag.
 */
public final class HistoryViewHolder {
    public View contentRow;
    public View headerRow;
    public ImageView photo;
    public LinearLayout rowContent;
    public TextView nameText;
    public TextView numberText;
    public TextView secondaryText;
    public TextView detailText;
    public ImageView icon1;
    public ImageView icon2;
    public ImageView icon3;
    public LinearLayout iconRow;
    public TextView headerText;
    public ImageView headerIcon;
}
