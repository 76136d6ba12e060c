/*
 * Toggles a block-list row's selection on tap. The row's number is added to or removed from the
 * activity's selected list, the row checkbox is flipped to match, and the empty view is refreshed;
 * items that are not a PhonePair are ignored.
 */
package com.oblalin.page;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.oblalin.R;
import com.oblalin.contact.PhonePair;

final class BlockItemClickListener implements AdapterView.OnItemClickListener {

    private BlockActivity activity;

    BlockItemClickListener(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof PhonePair) {
            PhonePair pair = (PhonePair) item;
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb);
            if (checkBox.isChecked()) {
                activity.selected.remove(pair.number);
            } else {
                activity.selected.add(pair.number);
            }

            // Flipped after the list change because the earlier checkbox reading chose the branch.
            checkBox.setChecked(!checkBox.isChecked());
            activity.updateEmptyView();
        }
    }
}
