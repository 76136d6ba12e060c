/*
 * Runs as an AsyncTask owned by PickCallLogActivity. doInBackground reads the keyword passed to
 * execute and queries the call log, and onPostExecute writes into the activity's records, adapter
 * and listView. The keyword field carries the value between the two phases, and both phases
 * compare it with activity.keyword so that a stale task does nothing.
 */
package com.oblalin.page;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.oblalin.contact.ContactUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads up to 1000 recent call logs for the pick screen, filtered by the keyword.
 */
final class CallLogSearchTask extends AsyncTask {

    private Context context;
    private String keyword;
    private PickCallLogActivity activity;

    public CallLogSearchTask(PickCallLogActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        // execute must receive a String[]; separate String arguments arrive as an Object[] and
        // this cast fails.
        String params = ((String[]) args)[0];
        this.keyword = params;
        ArrayList list;
        // If the activity's keyword changed since this task was started, no query runs and null is
        // returned.
        if (!activity.keyword.equals(keyword)) {
            list = null;
        } else {
            // Spaces are stripped first (keyword stays as typed for onPostExecute). An empty
            // filter then lists all logs grouped into sections instead of filtering them.
            String filter = keyword.replace(" ", "");
            // getRecentCallLogs runs in one branch only, so each run reads at most 1000 logs once.
            list = TextUtils.isEmpty(filter) ?
                    ContactUtils.buildCallLogSection(
                            ContactUtils.getRecentCallLogs(context.getContentResolver(), 1000)) :
                    ContactUtils.filterCallRecords(
                            ContactUtils.getRecentCallLogs(context.getContentResolver(), 1000), filter);
        }
        return list;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List result1 = (List) result;
        super.onPostExecute(result1);
        // Results are applied only while the keyword still matches, so an older task cannot
        // overwrite newer results. Null leaves the list unchanged.
        if (activity.keyword.equals(keyword)) {
            if (result1 != null) {
                // Clear then addAll replaces the contents of the list the adapter holds, and
                // setSelection(0) scrolls back to the top.
                activity.records.clear();
                activity.records.addAll(result1);
                activity.adapter.notifyDataSetChanged();
                activity.listView.setSelection(0);
            }

        }
    }
}
