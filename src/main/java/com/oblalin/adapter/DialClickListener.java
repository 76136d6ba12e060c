/*
 * Places a call when a HistoryAdapter row's photo is tapped, passing the name field of the tagged
 * entry to CallActions.call. Tags that are not a BaseEntry are ignored.
 */
package com.oblalin.adapter;

import android.view.View;

import com.oblalin.contact.BaseEntry;
import com.oblalin.contact.CallActions;

final class DialClickListener implements View.OnClickListener {
    private HistoryAdapter adapter;

    DialClickListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        Object obj = view.getTag();
        if (obj instanceof BaseEntry) {
            BaseEntry entry = (BaseEntry) obj;
            CallActions.call(view.getContext(), entry.name);
        }
    }
}
