/*
 * Deletes every number in the activity's selected list from the block table, then clears the
 * selection and reloads the list so the screen matches the store.
 */
package com.oblalin.page;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.oblalin.BootApp;
import com.oblalin.contact.BlockListDatabase;

import java.util.Iterator;
import java.util.List;

final class ClearBlockListListener implements View.OnClickListener {

    private BlockActivity activity;

    ClearBlockListListener(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BlockListDatabase database = BootApp.contacts;
        List numbers = activity.selected;
        // All deletes share one transaction on this handle, which is closed in the finally block.
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            // Remove every selected number from the block table in one transaction
            Iterator iterator = numbers.iterator();
            while (iterator.hasNext()) {
                writableDatabase.delete("block", "number=?", new String[]{(String) iterator.next()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
            writableDatabase.close();
        }
        // Cleared after the deletes so that the empty view and the reload see no stale selections.
        activity.selected.clear();
        activity.updateEmptyView();
        activity.loadBlockList();
    }
}
