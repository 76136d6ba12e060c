/*
 * Runs as an AsyncTask for ContactCardActivity. doInBackground either queries the contact's
 * numbers or makes one entry from the activity's phoneNumber. onPostExecute then runs on the main
 * thread and rebuilds actionLayout with one inflated row per CallerEntry. Each row gets a position
 * background, a label from its priority, a highlight when it holds the number that opened the
 * card, and three listeners that all keep this task to reach the activity.
 */
package com.oblalin.page;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.contact.CallerEntry;
import com.oblalin.contact.ContactInfo;
import com.oblalin.contact.ContactUtils;
import com.oblalin.contact.PhoneNumber;
import com.oblalin.contact.RankedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the contact's phone numbers in the background and builds one action row per number.
 */
final class ContactPhonesLoadTask extends AsyncTask {

    /**
     * Package-visible so the row listeners, which keep this task as owner, can reach the activity.
     */
    final ContactCardActivity activity;
    private Context context;

    public ContactPhonesLoadTask(ContactCardActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        // execute must be given a ContactInfo[]; only its first element is read, and it may be
        // null.
        ContactInfo[] params = (ContactInfo[]) args;
        List result = new ArrayList();
        // Without a ContactInfo the card shows a single row built from the activity's phone
        // number. Its priority 3 goes through the label switch like any other row.
        if (params[0] != null) {
            // params[0].contactId is the value getContactPhones uses to select the contact.
            result.addAll(ContactUtils.getContactPhones(context.getContentResolver(), params[0].contactId));
        } else {
            CallerEntry e = new CallerEntry();
            // The name is set but never read here; the row shows the label chosen by priority.
            e.phone = new PhoneNumber(activity.phoneNumber);
            e.priority = 3;
            e.name = "电话";
            result.add(e);
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result1) {
        List result = (List) result1;
        super.onPostExecute(result);
        // Old rows are removed first so a rerun of the task does not duplicate them.
        activity.actionLayout.removeAllViews();
        for (int i = 0; i < result.size(); ++i) {
            // Every element is cast to RankedItem, so the list may hold only RankedItem objects;
            // those that are not CallerEntry get no row.
            RankedItem item = (RankedItem) result.get(i);
            if (item instanceof CallerEntry) {
                CallerEntry phone = (CallerEntry) item;
                // Inflated with no parent, so the root's layout parameters from the XML are not
                // applied, and addView gives it default ones.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.entry_list_item, null);
                // Each position gets its own background: a lone row, the first, the last, and
                // middle rows. For example, with three results indices 0, 2 and 1 get the first,
                // last and middle drawable. i counts every result, including non-CallerEntry
                // items.
                if (result.size() == 1) {
                    itemView.setBackgroundResource(R.drawable.set_single);
                } else if (i == 0) {
                    itemView.setBackgroundResource(R.drawable.set_top);
                } else if (i == result.size() - 1) {
                    itemView.setBackgroundResource(R.drawable.set_bottom);
                } else {
                    itemView.setBackgroundResource(R.drawable.set_middle);
                }

                TextView dialTextView = (TextView) itemView.findViewById(R.id.number);
                TextView typeTextView = (TextView) itemView.findViewById(R.id.label);
                // Each priority code maps to its own label, with 4 and 5 listed out of order. Any
                // other value gets the default label.
                switch (phone.priority) {
                    case 1:
                        typeTextView.setText("住宅电话");
                        break;
                    case 2:
                        typeTextView.setText("手机");
                        break;
                    case 3:
                        typeTextView.setText("工作电话");
                        break;
                    case 5:
                        typeTextView.setText("家庭传真");
                        break;
                    case 4:
                        typeTextView.setText("公司传真");
                        break;
                    default:
                        typeTextView.setText("其它号码");
                }

                // The same toString text is shown, compared for the highlight and later read back
                // by the listeners.
                dialTextView.setText(phone.phone.toString());
                // PhoneNumberUtils.compare matches numbers loosely across formatting. The number
                // that opened the card is highlighted even if written differently.
                if (PhoneNumberUtils.compare(phone.phone.toString(), activity.phoneNumber)) {
                    // Only the matching row gets this color; the others keep the layout's own
                    // color.
                    dialTextView.setTextColor(activity.getResources().getColorStateList(R.color.yellow));
                }

                // Click, long click and the inner button all take the number from dialTextView.
                itemView.setOnClickListener(new CallTextClickListener(this, dialTextView));
                itemView.setOnLongClickListener(new CopyTextLongClickListener(this, dialTextView));
                itemView.findViewById(R.id.toSms).setOnClickListener(new SmsTextClickListener(this, dialTextView));
                // Rows are added in result order, so the order from getContactPhones is the
                // on-screen order.
                activity.actionLayout.addView(itemView);
            }
        }

    }
}
