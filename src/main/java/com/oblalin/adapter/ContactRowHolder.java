/*
 * Caches the child views of one ContactListAdapter row. primaryRow and secondaryRow are the record
 * and divider layers, of which getView shows exactly one.
 */
package com.oblalin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ContactRowHolder {
    public TextView detailText;
    public TextView headerText;
    public TextView nameText;
    public ImageView photo;
    public View primaryRow;
    public View secondaryRow;
}
