/*
 * Runs the contact search for ContactActivity in the background. doInBackground loads all contacts
 * and builds either the frequent list or a pinyin-filtered list. onPostExecute swaps the result
 * into activity.contacts and refreshes the adapter. The keyword is checked against activity.query
 * on both threads, so results for an overtyped query are dropped.
 */
package com.oblalin.page;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.oblalin.contact.ContactRef;
import com.oblalin.contact.ContactUtils;
import com.oblalin.contact.RankedContact;

/**
 * 联系人搜索任务
 * */
final class ContactSearchTask extends AsyncTask {
		
		private Context context;
		
        private String keyword;
        
	    private ContactActivity activity;
        
        public ContactSearchTask(ContactActivity activity, Context context) {this.activity = activity; this.context = context;}
        
        @Override
        protected Object doInBackground(Object... params) {
            // The params array itself must be a String[], since it is cast before its first
            // element is read.
            keyword = (String)((String[])params)[0];
            List<RankedContact> contacts = null;
            // Checks whether the query string is out-dated
            if (activity.query.equals(keyword)) {
                // Spaces are removed, so an all-space query loads the frequent contacts list
                // instead of filtering. keyword itself stays as typed for onPostExecute.
                String filter = keyword.replace(" ", "");
                if (TextUtils.isEmpty(filter)) {
                	ArrayList<ContactRef> refs = ContactUtils.getAllContacts(context.getContentResolver());
                    contacts = ContactUtils.buildFrequentContactList(refs);
                } else {
                	ArrayList<ContactRef> refs = ContactUtils.getAllContacts(context.getContentResolver());
                    contacts = ContactUtils.filterContactsByPinyin(refs, filter);
                }
            }
            // Null when the query changed before loading began; onPostExecute skips a null result.
            return contacts;
        }

        @Override
        protected void onPostExecute(Object result) {
        	/**
        	 * 联系人检索任务结束
        	 * */
        	
            List<RankedContact> contacts = (List<RankedContact>) result;
            super.onPostExecute(contacts);
            
            // Checked again because the query can change while loading runs: a "zh" task that
            // finishes after the query became "zha" leaves the list alone.
            if (activity.query.equals(keyword) && contacts != null) {
                activity.contacts.clear();
                activity.contacts.addAll(contacts);
                activity.adapter.notifyDataSetChanged();
                // Jumps back to the first row after each applied result.
                activity.contactList.setSelection(0);
            }
        }
}
