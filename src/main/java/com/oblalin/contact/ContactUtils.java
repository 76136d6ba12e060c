/*
 * Static helpers that read the Android contacts and call-log providers and turn the rows into
 * deduplicated, ranked lists. getPhones, getContacts and getCalls copy provider rows as they are.
 * The builder methods read their input through BootApp.settings, strip separators from numbers,
 * restore the minus sign of special values with markSpecialNumber, and join calls to contacts
 * through a PhoneNumber-keyed map. The filter methods match typed text against names with
 * PinYinHelper.match or against numbers by substring, and store a rank or priority from
 * scoreMatches, scoreMatchesPrefix or getMatchOffsetScore. The section builders put a header
 * string in front of a list, so the lists they return mix strings and entries.
 */
package com.oblalin.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.helper.BatchManager;
import com.oblalin.helper.CharComparator;
import com.oblalin.helper.MatchInfo;
import com.oblalin.helper.PinYinHelper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Several methods here sort the lists they are given in place or write rank on the RankedContact
 * objects they receive, so a list shared with another caller changes order and ranks after these
 * calls.
 */
public final class ContactUtils {

    /**
     * One instance of each comparator is shared by every call. nameComparator orders the full
     * contact sections and the results of filterContactsByPinyin, and frequencyComparator is used
     * only to pick the top entries in buildFrequentContactList.
     */
    private static Comparator nameComparator = new ContactComparator();
    private static Comparator frequencyComparator = new FrequencyComparator();
    /**
     * fullPinyinMatcher is passed to PinYinHelper.match with a last argument of 3 by
     * filterContactsByPinyin and filterCallRecords, and initialPinyinMatcher with 2 by
     * filterContactT9. Changing either matcher changes every search that uses it.
     */
    private static CharComparator fullPinyinMatcher = new CaseInsensitiveMatcher();
    private static CharComparator initialPinyinMatcher = new MappedCharMatcher();

    /**
     * Only incoming and outgoing get their own icon. Every other type value, missed or otherwise,
     * falls through to the missed-call drawable.
     */
    public static int getCallIcon(int callType) {
        switch (callType) {
        case CallLog.Calls.INCOMING_TYPE:
            return R.drawable.call_log_icon_incoming_call;
        case CallLog.Calls.OUTGOING_TYPE:
            return R.drawable.call_log_icon_outgoing_call;
        }

        return R.drawable.call_log_icon_missed_call;
    }

    /**
     * Turns a match position into a penalty of 100 per leading character: startIndex 0 gives 0 and
     * startIndex 3 gives -300. filterContactT9 negates and doubles it, so a number hit at index 3
     * gets priority 600 and one at the front gets 0.
     */
    private static int getMatchOffsetScore(MatchInfo match) {
        return 0 - match.startIndex * 100;
    }

    /**
     * Scores a list of MatchInfo spans, each a name string with the range [startIndex, endIndex)
     * that the typed text covered. The result is never positive: 0 when every span is exactly one
     * character, the depth value when no span covers only part of its name, and otherwise the
     * accumulated score, which starts at -10 and only falls. Callers negate it into a rank that is
     * never negative.
     */
    private static int scoreMatches(MatchInfo[] matches) {
        int score = -10;
        int depth = 0;
        // perfect survives only if every span is one character long. wholeName survives only if
        // each span is either empty or at least as long as its name.
        boolean perfect = true;
        boolean wholeName = true;
        for (int i = 0; i < matches.length; i++) {
            MatchInfo match = matches[i];
            int nameLen = match.name.length();
            int matchLen = match.endIndex - match.startIndex;
            if (matchLen != 1) {
                perfect = false;
            }
            if ((matchLen > 0) && (matchLen < nameLen)) {
                wholeName = false;
            } else if (matchLen == 0) {
                // An empty span near the front costs more depth. With 3 matches, an empty first
                // span subtracts 6 and an empty last one subtracts 2.
                depth -= 2 * (matches.length - i);
            }
            // Worked case: names of length 5 and 3 with spans of 2 and 0. At i=0, perfect and
            // wholeName turn false and score becomes -10 - 100*3/5 = -70. At i=1, score becomes
            // -70 - 100/2 = -120. The method returns -120 and the caller's rank is 120.
            if (matchLen == 0) {
                score -= (100 / (i + 1));
            } else if (matchLen > 1) {
                score -= (100 * (nameLen - matchLen) / nameLen);
            }
        }
        if (perfect) {
            return 0;
        } else if (wholeName) {
            return depth;
        } else {
            return score;
        }
    }

    /**
     * Resolves a phone number to a contact lookup URI from the first row that PhoneLookup's filter
     * URI returns, using its _ID and LOOKUP_KEY. null comes back both when nothing matches and
     * when any exception occurs, including a null cursor, so callers cannot tell the two cases
     * apart.
     */
    public static Uri lookupContactUri(ContentResolver resolver, String number) {
        Cursor info;

        try {
            Uri uri = Uri.withAppendedPath(
                PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            info = resolver.query(uri, null, null, null, null);

            if (info.moveToFirst()) {
                long id = info.getLong(info.getColumnIndex(PhoneLookup._ID));
                String key = info.getString(info.getColumnIndex(PhoneLookup.LOOKUP_KEY));
                uri = Contacts.getLookupUri(id, key);
                info.close();
                return uri;
            }

            info.close();
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Copies the first row behind a lookup URI into a new ContactInfo. When there is no row, the
     * result is not null but keeps whatever defaults ContactInfo gives its fields, so callers must
     * check field values rather than test for null. The cursor is closed on both paths.
     */
    public static ContactInfo loadContactByUri(ContentResolver resolver, Uri lookupUri) {
        Cursor info = resolver.query(lookupUri, null, null, null, null);
        ContactInfo contact = new ContactInfo();
        if (info.moveToFirst()) {
            contact.contactId = info.getLong(info.getColumnIndex(Contacts._ID));
            contact.displayName = info.getString(info.getColumnIndex(Contacts.DISPLAY_NAME));
            contact.photoId = info.getLong(info.getColumnIndex(Contacts.PHOTO_ID));
            contact.lookupKey = info.getString(info.getColumnIndex(Contacts.LOOKUP_KEY));
        }
        info.close();
        return contact;
    }

    /**
     * duration is in seconds, as DateUtils.formatElapsedTime expects, so 75 becomes "01:15".
     * Incoming calls and connected outgoing calls get a direction label followed by that time. An
     * outgoing call of 0 seconds gets the not-connected label, and every other type gets the
     * missed-call label with no time.
     */
    public static String formatCallStatus(long duration, int event) {
        String durationString = DateUtils.formatElapsedTime(duration);
        if (event == Calls.INCOMING_TYPE) {
            return "呼入 " + durationString;
        } else if (event == Calls.OUTGOING_TYPE) {
            if (duration == 0) {
                return "未接通";
            } else {
                return "呼出 " + durationString;
            }
        } else {
            return "来电未接";
        }
    }

    /**
     * Values that isValidNumber rejects get the unknown-number label instead of going through
     * PhoneNumberUtils.formatNumber.
     */
    public static String formatNumberOrUnknown(String phoneNumber) {
        if (!isValidNumber(phoneNumber)) {
            return "未知号码";
        } else {
            return PhoneNumberUtils.formatNumber(phoneNumber);
        }
    }

    /**
     * Works with formatNumberOrUnknown for the name line. Whenever the number is valid, the name
     * is returned unchanged, even if it is null or empty.
     */
    public static String getNameOrUnknownNumber(String phoneNumber, String name) {
        if (!isValidNumber(phoneNumber)) {
            return "未知号码";
        } else {
            return name;
        }
    }

    /**
     * Returns one TimedEntry per distinct normalized number, in the order
     * BootApp.settings.getCalls lists the calls. The first call seen for each number wins, and
     * collection stops once limit numbers have been gathered. Each entry is linked to a contact
     * when its number matches one of the contact phone rows.
     */
    public static ArrayList getRecentCallLogs(ContentResolver resolver, int limit) {
        long startTime = System.currentTimeMillis();
        // A LinkedHashMap keyed by the stripped and marked number both removes duplicates and
        // keeps insertion order, so values() comes back in call-list order.
        Map ordered = new LinkedHashMap();

        // numberLookup resolves numbers through PhoneNumber's equals and hashCode rather than the
        // raw string. contactLookup holds one RankedContact per contact id.
        Map numberLookup = new HashMap();
        Map contactLookup = new HashMap();
        List contacts = BootApp.settings.getPhones(resolver);
        Iterator it = contacts.iterator();
        while (it.hasNext()) {
            ContactSnapshot contact = (ContactSnapshot) it.next();
            // Rows with no digits after stripping, or with no display name, enter neither map, so
            // calls from those numbers show without a contact.
            String number = PhoneNumberUtils.stripSeparators(contact.phoneNumber);
            if (TextUtils.isEmpty(number)) {
                continue;
            }
            String name = contact.displayName;
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            Long contactId = contact.contactId;
            PhoneNumber match = new PhoneNumber(number);
            // When two rows give equal PhoneNumber keys, the later row's contact id replaces the
            // earlier one.
            numberLookup.put(match, contactId);

            // A contact with several numbers gets a single RankedContact whose phoneNumber is the
            // first usable row's number. Its other numbers only add entries to numberLookup.
            if (contactLookup.containsKey(contactId)) {
                continue;
            } else {
                RankedContact info = new RankedContact();
                info.displayName = name;
                info.photoId = contact.photoId;
                info.contactId = contactId;
                info.lookupKey = contact.lookupKey;
                info.phoneNumber = number;
                info.initial = PinYinHelper.getNameOrder(name);
                info.rank = info.initial;

                contactLookup.put(info.contactId, info);
            }
        }

        List calls = BootApp.settings.getCalls(resolver);
        it = calls.iterator();
        while (it.hasNext()) {
            CallInfo log = (CallInfo) it.next();
            String rawNumber = log.number;
            String number = markSpecialNumber(PhoneNumberUtils.stripSeparators(rawNumber));
            if (TextUtils.isEmpty(number)) {
                continue;
            }

            // Duplicates are found by exact string, so two spellings that strip differently become
            // separate entries even when both map to the same contact.
            if (ordered.containsKey(number)) {
                continue;
            }

            // entry.contact stays unset when no contact matches, and filterCallRecords branches on
            // that.
            Long contactId = (Long) numberLookup.get(new PhoneNumber(number));

            TimedEntry entry = new TimedEntry();

            if (contactId != null) {
                ContactInfo contact = (ContactInfo) contactLookup.get(contactId);
                entry.contact = contact;
            }

            entry.callId = log.callId;
            entry.date = log.date;
            entry.type = log.type;
            // name holds the normalized number used for matching and for removing duplicates,
            // while number keeps the raw call-log string.
            entry.name = number;
            entry.number = rawNumber;
            entry.duration = log.duration;

            ordered.put(number, entry);

            // The check runs after the put, so a limit of 0 or less still returns the first entry,
            // and a limit of 5 returns at most 5.
            if (ordered.size() >= limit) {
                break;
            }
        }

        long endTime = System.currentTimeMillis();
        System.out.println("TTT queryCallLog " + (endTime - startTime));

        return new ArrayList(ordered.values());
    }

    /**
     * Queries the call log directly, newest first through DEFAULT_SORT_ORDER, for rows the
     * provider's PHONE_NUMBERS_EQUAL pairs with any given number, and returns up to 20 TimedEntry
     * objects. Each entry holds the id, date, type, duration and the marked number in name; number
     * and contact are left unset. If no non-empty numbers remain after filtering, an empty list is
     * returned without a query.
     */
    public static ArrayList getCallLogsByNumbers(ContentResolver resolver, List numbers) {
        long startTime = System.currentTimeMillis();

        ArrayList callLogs = new ArrayList();

        List rawNumbers = new ArrayList();
        for (int i = 0; i < numbers.size(); i++) {
            String number = (String) numbers.get(i);
            if (TextUtils.isEmpty(number)) {
                continue;
            }

            rawNumbers.add(number);
        }

        if (rawNumbers.size() == 0) {
            return callLogs;
        }

        // Starting from "1=0" lets every term be appended with a leading " OR " and makes the
        // clause match nothing on its own. Two numbers give "1=0 OR PHONE_NUMBERS_EQUAL(number, ?)
        // OR PHONE_NUMBERS_EQUAL(number, ?)", with the numbers bound in the same order as the
        // placeholders.
        String constraint = "1=0";
        String[] constraintParams = new String[rawNumbers.size()];
        for (int i = 0; i < rawNumbers.size(); i++) {
            constraint += new StringBuilder(" OR ").toString();
            constraint += String.format("PHONE_NUMBERS_EQUAL(number, ?)");
            constraintParams[i] = (String) rawNumbers.get(i);
        }

        // Rows skipped for an empty number do not count toward this cap.
        int limit = 20;

        String[] projection = {
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.TYPE,
            CallLog.Calls.DURATION,
            CallLog.Calls.DATE
        };
        Cursor logs = resolver.query(Calls.CONTENT_URI,
            projection, constraint, constraintParams, CallLog.Calls.DEFAULT_SORT_ORDER);

        int idColumn = logs.getColumnIndex(CallLog.Calls._ID);
        int numberColumn = logs.getColumnIndex(CallLog.Calls.NUMBER);
        int typeColumn = logs.getColumnIndex(CallLog.Calls.TYPE);
        int durationColumn = logs.getColumnIndex(CallLog.Calls.DURATION);
        int dateColumn = logs.getColumnIndex(CallLog.Calls.DATE);

        // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs. Every cursor loop in this class relies on this.
        logs.moveToFirst();
        while (!logs.isAfterLast()) {
            String number = logs.getString(numberColumn);
            number = PhoneNumberUtils.stripSeparators(number);

            if (TextUtils.isEmpty(number)) {
                logs.moveToNext();
                continue;
            }

            String dataNumber = markSpecialNumber(number);

            TimedEntry entry = new TimedEntry();
            entry.callId = logs.getLong(idColumn);
            entry.date = logs.getLong(dateColumn);
            entry.type = logs.getInt(typeColumn);
            entry.name = dataNumber;
            entry.duration = logs.getInt(durationColumn);
            callLogs.add(entry);

            // Breaking here leaves the cursor on the 20th kept row, and it is still closed below.
            if (callLogs.size() >= limit) {
                break;
            }

            logs.moveToNext();
        }
        logs.close();

        long endTime = System.currentTimeMillis();
        System.out.println("TTT queryCallLogByNumbers " + (endTime - startTime));

        return callLogs;
    }

    /**
     * Builds two sections. The first is a header followed by the top min(10, size) entries by
     * frequencyComparator, each wrapped in ContactRef; the second is another header followed by
     * every entry in nameComparator order. The top entries therefore appear twice, and the input
     * list is left sorted by name. With 4 entries, all 4 go into the first section as well.
     * Elements must be ContactInfo, or the cast fails.
     */
    public static ArrayList buildFrequentContactList(ArrayList recentCallLogs) {
        int frequent = Math.min(10, recentCallLogs.size());
        Collections.sort(recentCallLogs, frequencyComparator);
        ArrayList items = new ArrayList();
        int index = 0;
        items.add("常用联系人");
        for (index = 0; index < frequent; index++) {
            items.add(new ContactRef((ContactInfo) recentCallLogs.get(index)));
        }
        items.add("联系人");
        Collections.sort(recentCallLogs, nameComparator);
        items.addAll(recentCallLogs);

        return items;
    }

    /**
     * With non-empty text, returns a new list holding the contacts that matched and writes rank on
     * each one. With empty text, returns contactList itself, sorted in place, and leaves every
     * rank as it already was.
     */
    public static ArrayList filterContactsByPinyin(ArrayList contactList, String digits) {
        // Spaces are dropped, so "zh s" searches as "zhs", and input made only of spaces takes the
        // empty branch.
        String text = digits.replace(" ", "");
        ArrayList hits;
        if (!TextUtils.isEmpty(text)) {
            hits = new ArrayList();
            Iterator it = contactList.iterator();
            while (it.hasNext()) {
                RankedContact contact = (RankedContact) it.next();
                // Contacts with an empty display name are skipped entirely, even when their phone
                // number contains the text.
                if (!TextUtils.isEmpty(contact.displayName)) {
                    MatchInfo[] matches = PinYinHelper.match(contact.displayName,
                        text, fullPinyinMatcher, 3);
                    if (matches != null) {
                        // A name rank of -scoreMatches is never negative, and a number hit stores
                        // its substring index, which is also never negative, so both kinds share
                        // one scale. A perfect name match (0) ties with a number that starts with
                        // the text.
                        contact.rank = -scoreMatches(matches);
                    } else {
                        int index = contact.phoneNumber.indexOf(text);
                        if (index >= 0) {
                            contact.rank = index;
                        } else {
                            continue;
                        }
                    }

                    hits.add(contact);
                }
            }
            Collections.sort(hits, nameComparator);
        } else {
            Collections.sort(contactList, nameComparator);
            hits = contactList;
        }

        return hits;
    }

    /**
     * Builds the same contact index as getRecentCallLogs, but collects calls into BatchManager
     * batches instead of keeping one entry per number. BatchManager decides when a number is full,
     * and those calls are dropped; it also decides what batchCount counts. Collection stops once
     * that count reaches 100, and the batches are returned as BatchManager lists them.
     */
    public static List getCallLogGroups(ContentResolver resolver) {
        long startTime = System.currentTimeMillis();

        BatchManager batches = new BatchManager();
        List contacts = BootApp.settings.getPhones(resolver);
        // numberLookup and contactLookup are built exactly as in getRecentCallLogs, so changes to
        // the matching rules need to be made in both places.
        Map numberLookup = new HashMap();
        Map contactLookup = new HashMap();
        Iterator it = contacts.iterator();
        while (it.hasNext()) {
            ContactSnapshot contact = (ContactSnapshot) it.next();
            String number = PhoneNumberUtils.stripSeparators(contact.phoneNumber);
            if (TextUtils.isEmpty(number)) {
                continue;
            }
            String name = contact.displayName;
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            Long contactId = contact.contactId;
            PhoneNumber match = new PhoneNumber(number);
            numberLookup.put(match, contactId);

            if (contactLookup.containsKey(contactId)) {
                continue;
            } else {
                RankedContact info = new RankedContact();
                info.displayName = name;
                info.photoId = contact.photoId;
                info.contactId = contactId;
                info.lookupKey = contact.lookupKey;
                info.phoneNumber = number;
                info.initial = PinYinHelper.getNameOrder(name);
                info.rank = info.initial;

                contactLookup.put(info.contactId, info);
            }
        }

        List calls = BootApp.settings.getCalls(resolver);
        it = calls.iterator();
        while (it.hasNext()) {
            CallInfo log = (CallInfo) it.next();
            String rawNumber = log.number;
            String number = markSpecialNumber(PhoneNumberUtils.stripSeparators(rawNumber));
            if (TextUtils.isEmpty(number)) {
                continue;
            }

            // Calls for a number that BatchManager reports as full are dropped, and the loop moves
            // on to the next call.
            if (batches.isFullFor(number)) {
                continue;
            }

            Long contactId = (Long) numberLookup.get(new PhoneNumber(number));

            TimedEntry entry = new TimedEntry();

            if (contactId != null) {
                ContactInfo contact = (ContactInfo) contactLookup.get(contactId);
                entry.contact = contact;
            }

            entry.callId = log.callId;
            entry.date = log.date;
            entry.type = log.type;
            entry.name = number;
            entry.number = rawNumber;
            entry.duration = log.duration;

            batches.addRecord(entry);

            // The check runs after every add, so calls later in the list are never read once the
            // count reaches 100.
            if (batches.batchCount() >= 100) {
                break;
            }
        }

        long endTime = System.currentTimeMillis();
        System.out.println("TTT queryCallLogGroup " + (endTime - startTime));

        return batches.getBatches();
    }

    /**
     * Reads every Data row of one contact and keeps the phone rows as CallerEntry objects, each
     * with the stripped number in phone, the Phone.TYPE code in priority and the label, possibly
     * null, in name. The result is sorted by CallerEntry's natural order.
     */
    public static List getContactPhones(ContentResolver resolver, long contactId) {
        ArrayList contact = new ArrayList();

        // contactId is a long, so the concatenation can only insert digits into the selection.
        String clause = new StringBuilder("contact_id=").append(contactId).toString();
        Cursor phones = resolver.query(
            ContactsContract.Data.CONTENT_URI, null, clause, null, null);

        // The Data table holds rows of many MIME types, and only Phone.CONTENT_ITEM_TYPE rows
        // carry the phone columns read below.
        int typeColumn = phones.getColumnIndex(ContactsContract
            .Data.MIMETYPE);
        phones.moveToFirst();
        while (!phones.isAfterLast()) {
            String mimetype = phones.getString(typeColumn);
            if (mimetype.equals(ContactsContract.CommonDataKinds.Phone.
                    CONTENT_ITEM_TYPE)) {
                String number = phones.getString(phones.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                number = PhoneNumberUtils.stripSeparators(number);

                int type = phones.getInt(phones.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.TYPE));
                String label = phones.getString(phones.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.LABEL));

                CallerEntry entry = new CallerEntry();
                entry.phone = new PhoneNumber(number);
                entry.priority = type;
                entry.name = label;

                // contains relies on CallerEntry.equals, so what counts as a duplicate number is
                // decided there.
                if (!contact.contains(entry)) {
                    contact.add(entry);
                }
            }

            phones.moveToNext();
        }
        phones.close();
        Collections.sort(contact);

        return contact;
    }

    /**
     * Deletes every call-log row the provider allows. This needs call-log write permission, and
     * the deleted-row count is discarded.
     */
    public static void clearCallLog(Context context) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(CallLog.Calls.CONTENT_URI, null, null);
    }

    /**
     * Deletes through a lookup URI, so the provider can still find the contact through lookupKey
     * if its id has changed since it was loaded.
     */
    public static void deleteContact(Context context, ContactInfo contact) {
        Uri uri = ContactsContract.Contacts.getLookupUri(contact.contactId, contact.lookupKey);
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(uri, null, null);
    }

    /**
     * Builds the same OR chain as getCallLogsByNumbers, but the delete is sent even when every
     * number is empty. The clause is then just "1=0", nothing matches and 0 is returned. Elements
     * must be Strings, or copying into a String[] fails.
     */
    public static int deleteCallLogsByNumbers(ContentResolver resolver, List numbers) {
        String constraint = "1=0";
        List constraintParams = new ArrayList();
        for (int i = 0; i < numbers.size(); i++) {
            if (TextUtils.isEmpty((CharSequence) numbers.get(i))) {
                continue;
            }
            constraint += new StringBuilder(" OR ").toString();
            constraint += String.format("PHONE_NUMBERS_EQUAL(number, ?)");
            constraintParams.add(numbers.get(i));
        }

        int count = resolver.delete(CallLog.Calls.CONTENT_URI, constraint,
                (String[]) constraintParams.toArray(new String[0]));
        return count;
    }

    /**
     * Has the same three outcomes as scoreMatches, but an empty span costs 10/(i+1) instead of
     * 100/(i+1). That cost is parked in block and only reaches score when a later span is
     * non-empty, so misses after the last hit cost nothing. Partial-span penalties use the
     * 100-based formula and are added at the next hit.
     */
    private static int scoreMatchesPrefix(MatchInfo[] matches) {
        int score = -10;
        int block = 0;
        int depth = 0;
        boolean perfect = true;
        boolean wholeName = true;
        for (int i = 0; i < matches.length; i++) {
            MatchInfo match = matches[i];
            int nameLen = match.name.length();
            int matchLen = match.endIndex
                - match.startIndex;
            if (matchLen != 1) {
                perfect = false;
            }
            if ((matchLen > 0) && (matchLen < nameLen)) {
                wholeName = false;
            } else if (matchLen == 0) {
                depth -= 2 * (matches.length - i);
            }
            // Worked case with three spans: empty, 2 of a 4-character name, empty. At i=0, block
            // is -10. At i=1, block is -10 - 50 = -60, score becomes -70 and block resets. At i=2,
            // block is -3 and is never added. wholeName fell at i=1, so the result is -70.
            if (matchLen == 0) {
                block -= (10 / (i + 1));
            } else {
                if (matchLen > 1) {
                    block -= (100 * (nameLen - matchLen) / nameLen);
                }
                if (matchLen > 0) {
                    score += block;
                    block = 0;
                }
            }
        }
        if (perfect) {
            return 0;
        } else if (wholeName) {
            return depth;
        } else {
            return score;
        }
    }

    /**
     * Returns one RankedContact per contact from BootApp.settings.getContacts that has a display
     * name and at least one non-empty phone number, in that list's order. phoneNumber is the first
     * non-empty stripped number seen for the contact in the phone rows, and rank starts equal to
     * initial.
     */
    public static ArrayList getAllContacts(ContentResolver resolver) {
        long startTime = System.currentTimeMillis();

        List phoneList = BootApp.settings.getPhones(resolver);
        Map phones = new HashMap();

        Iterator it = phoneList.iterator();
        while (it.hasNext()) {
            ContactSnapshot ref = (ContactSnapshot) it.next();

            long contactId = ref.contactId;

            // The id check comes before the empty test, so a contact whose first row has no digits
            // still gets a later row's number.
            if (phones.containsKey(contactId)) {
                continue;
            } else {
                String number = PhoneNumberUtils.stripSeparators(ref.phoneNumber);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                phones.put(contactId, number);
            }
        }

        List contactList = BootApp.settings.getContacts(resolver);
        ArrayList infoList = new ArrayList();
        it = contactList.iterator();
        while (it.hasNext()) {
            ContactInfo contact = (ContactInfo) it.next();
            String name = contact.displayName;
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            RankedContact rankedContact = new RankedContact();
            rankedContact.contactId = contact.contactId;
            // Contacts with no usable number are dropped here, after the RankedContact has already
            // been created.
            if (!phones.containsKey(rankedContact.contactId)) {
                continue;
            }

            rankedContact.lookupKey = contact.lookupKey;
            rankedContact.photoId = contact.photoId;
            rankedContact.displayName = name;
            rankedContact.initial = PinYinHelper.getNameOrder(name);
            rankedContact.timesContacted = contact.timesContacted;
            rankedContact.lastContacted = contact.lastContacted;
            rankedContact.rank = rankedContact.initial;
            rankedContact.phoneNumber = (String) phones.get(rankedContact.contactId);

            infoList.add(rankedContact);
        }

        long endTime = System.currentTimeMillis();
        System.out.println("TTT getAllContacts " + (endTime - startTime));

        return infoList;
    }

    /**
     * Returns SortableEntry hits from three sources: contacts whose name matches text through
     * initialPinyinMatcher, contact numbers containing text, and call-log numbers not spelled like
     * any contact number. A leading '#' turns off name matching. Empty text after '#' returns an
     * empty list. Any exception is printed and returns the hits gathered so far, unsorted; only
     * the normal path sorts.
     */
    public static ArrayList filterContactT9(ContentResolver resolver, String digits) {
        long startTime = System.currentTimeMillis();

        // isSortRule decides whether name hits are ranked with scoreMatches or with
        // scoreMatchesPrefix.
        boolean full = BootApp.database.isSortRule();
        ArrayList hits = new ArrayList();

        try {
            boolean explicit = digits.startsWith("#");
            String text;
            if (explicit) {
                text = digits.substring(1);
            } else {
                text = digits;
            }
            if (text.length() > 0) {
                List list = BootApp.settings.getPhones(resolver);

                boolean found = false;
                // The name pass keeps one entry per contact id, the first phone row wins, and rows
                // without a name are skipped. The number may be empty here, since a name hit does
                // not need one.
                if (!explicit) {
                    Set added = new HashSet();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ContactSnapshot ref = (ContactSnapshot) it.next();
                        String rawNumber = ref.phoneNumber;
                        String number = PhoneNumberUtils.stripSeparators(rawNumber);

                        String name = ref.displayName;
                        if (TextUtils.isEmpty(name)) {
                            continue;
                        }

                        long contactId = ref.contactId;
                        if (!added.add(contactId)) {
                            continue;
                        }

                        MatchInfo[] matches = PinYinHelper.match(name,
                            text, initialPinyinMatcher, 2);

                        if (matches != null) {
                            SortableEntry entry = new SortableEntry();
                            entry.contact = new ContactInfo();
                            entry.contact.contactId = contactId;
                            entry.contact.lookupKey = ref.lookupKey;
                            entry.contact.displayName = name;
                            entry.contact.photoId = ref.photoId;
                            entry.pinyin = PinYinHelper.getMatchText(matches);
                            entry.timesContacted = ref.timesContacted;
                            entry.lastContacted = ref.lastContacted;
                            entry.name = number;
                            entry.number = rawNumber;
                            // key holds a MatchInfo[] for name hits, while number and log hits
                            // store a single MatchInfo, so code reading key has to handle both
                            // forms.
                            entry.key = matches;

                            // priority is the negated score and never negative. A perfect match
                            // gets 0, and the worked example in scoreMatches gets 120.
                            if (full) {
                                entry.priority = -scoreMatches(matches);
                            } else {
                                entry.priority = -scoreMatchesPrefix(matches);
                            }

                            hits.add(entry);
                        }
                    }

                    // With four or more name hits, found is true. The number pass below then keeps
                    // only numbers exactly equal to text, and the log pass switches to a provider
                    // query for equal numbers.
                    found = hits.size() > 3;
                }

                // A new set keyed by stripped number, separate from the contact-id set above, so a
                // contact found by name can also appear as a number hit. Every distinct contact
                // number is added before the found or index test, so both log passes skip a log
                // number whose marked form equals any contact number, whether or not that number
                // matched.
                Set added = new HashSet();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ContactSnapshot ref = (ContactSnapshot) it.next();
                    String rawNumber = ref.phoneNumber;
                    String number = PhoneNumberUtils.stripSeparators(rawNumber);
                    if (TextUtils.isEmpty(number)) {
                        continue;
                    } else if (!added.add(number)) {
                        continue;
                    }

                    int index;
                    if (found) {
                        if (number.equals(text)) {
                            index = 0;
                        } else {
                            continue;
                        }
                    } else if ((index = number.indexOf(text)) < 0) {
                        continue;
                    }

                    SortableEntry entry = new SortableEntry();
                    entry.contact = new ContactInfo();
                    entry.contact.contactId = ref.contactId;
                    entry.contact.lookupKey = ref.lookupKey;
                    entry.contact.displayName = ref.displayName;
                    entry.contact.photoId = ref.photoId;
                    entry.timesContacted = ref.timesContacted;
                    entry.lastContacted = ref.lastContacted;
                    entry.name = number;
                    entry.number = rawNumber;
                    entry.priority = index;

                    MatchInfo match = new MatchInfo();
                    match.name = number;
                    match.startIndex = index;
                    match.endIndex = index + text.length();
                    int offset = getMatchOffsetScore(match);
                    // This overwrites the raw index set above, making priority index*200 through
                    // getMatchOffsetScore. Index 2 gives 400, and exact matches in found mode give
                    // 0.
                    entry.priority = -offset * 2;

                    entry.key = match;
                    hits.add(entry);
                }

                // In found mode the provider picks log rows equal to text, newest first. Each new
                // number becomes an entry with priority 0 and a key spanning the first
                // text.length() characters.
                if (found) {
                    String constraint = "PHONE_NUMBERS_EQUAL(number, ?)";
                    String[] constraintParams = {text};
                    Cursor logs = resolver.query(CallLog.Calls.CONTENT_URI,
                        new String[]{CallLog.Calls.NUMBER, CallLog.Calls._ID},
                        constraint, constraintParams, CallLog.Calls.DEFAULT_SORT_ORDER);

                    int numberColumn = logs.getColumnIndex(CallLog.Calls.NUMBER);
                    int idColumn = logs.getColumnIndex(CallLog.Calls._ID);

                    logs.moveToFirst();
                    while (!logs.isAfterLast()) {
                        String rawNumber = logs.getString(numberColumn);
                        String number = PhoneNumberUtils.stripSeparators(rawNumber);

                        if (TextUtils.isEmpty(number)) {
                            logs.moveToNext();
                            continue;
                        }

                        String dataNumber = markSpecialNumber(number);

                        if (!added.add(dataNumber)) {
                            logs.moveToNext();
                            continue;
                        }

                        long id = logs.getLong(idColumn);

                        SortableEntry entry = new SortableEntry();
                        // Entries from the log carry no contact.
                        entry.name = dataNumber;
                        entry.number = rawNumber;
                        entry.priority = 0;

                        MatchInfo match = new MatchInfo();
                        match.name = dataNumber;
                        match.startIndex = 0;
                        match.endIndex = 0 + text.length();
                        int offset = getMatchOffsetScore(match);
                        entry.priority = -offset * 2;

                        entry.callId = id;
                        entry.key = match;

                        hits.add(entry);

                        logs.moveToNext();
                    }
                    logs.close();
                } else {
                    // Otherwise every call from BootApp.settings.getCalls is tested by substring
                    // and given the same index*200 priority as contact numbers. Log entries carry
                    // callId but no contact.
                    List logs = BootApp.settings.getCalls(resolver);
                    it = logs.iterator();
                    while (it.hasNext()) {
                        CallInfo log = (CallInfo) it.next();
                        String rawNumber = log.number;
                        String number = PhoneNumberUtils.stripSeparators(rawNumber);
                        if (TextUtils.isEmpty(number)) {
                            continue;
                        }

                        // Marking happens before the duplicate and substring tests. With text "1",
                        // a stripped "1" becomes "-1", matches at index 1 and gets priority 200.
                        number = markSpecialNumber(number);
                        if (!added.add(number)) {
                            continue;
                        }

                        int index = number.indexOf(text);
                        if (index < 0) {
                            continue;
                        }

                        SortableEntry entry = new SortableEntry();
                        entry.name = number;
                        entry.number = rawNumber;
                        entry.priority = index;
                        entry.callId = log.callId;

                        MatchInfo match = new MatchInfo();
                        match.name = number;
                        match.startIndex = index;
                        match.endIndex = index + text.length();
                        int offset = getMatchOffsetScore(match);
                        entry.priority = -offset * 2;

                        entry.key = match;
                        hits.add(entry);
                    }
                }

                Collections.sort(hits);

                long endTime = System.currentTimeMillis();
                System.out.println(new StringBuilder("TTT filterContactT9 ")
                    .append(endTime - startTime).toString());

                return hits;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hits;
    }

    /**
     * Adds one header string followed by the contacts in nameComparator order. The sort is in
     * place, so the caller's list is reordered too.
     */
    public static ArrayList buildContactsSection(ArrayList originContacts) {
        ArrayList sectionedContacts = new ArrayList();

        sectionedContacts.add("联系人");
        Collections.sort(originContacts, nameComparator);
        sectionedContacts.addAll(originContacts);

        return sectionedContacts;
    }

    /**
     * With non-empty text (spaces removed), returns new SortableEntry copies of the matching rows.
     * Rows with a contact try a name match first, with priority -scoreMatches, then fall back to a
     * substring test on the normalized number; rows without a contact use only the substring test.
     * date, type and duration are not copied. With empty text the input list itself is returned,
     * so its elements are TimedEntry in that case and SortableEntry otherwise.
     */
    public static ArrayList filterCallRecords(ArrayList callRecords, String digits) {
        String text = digits.replace(" ", "");
        ArrayList hits;

        if (!TextUtils.isEmpty(text)) {
            hits = new ArrayList();
            Iterator it = callRecords.iterator();
            while (it.hasNext()) {
                TimedEntry ref = (TimedEntry) it.next();
                SortableEntry entry = new SortableEntry();
                entry.contact = ref.contact;
                entry.name = ref.name;
                entry.number = ref.number;
                entry.callId = ref.callId;

                if (entry.contact != null) {
                    MatchInfo[] matches = PinYinHelper.match(entry.contact.displayName,
                        text, fullPinyinMatcher, 3);
                    if (matches != null) {
                        entry.priority = -scoreMatches(matches);
                    } else {
                        // entry.name is the stripped, marked number, so digits typed without
                        // separators still match. Index 0 means the number starts with the text.
                        int index = entry.name.indexOf(text);
                        if (index >= 0) {
                            entry.priority = index;
                        } else {
                            continue;
                        }
                    }
                } else {
                    int index = ref.name.indexOf(text);
                    if (index >= 0) {
                        entry.priority = index;
                    } else {
                        continue;
                    }
                }

                hits.add(entry);
            }
            Collections.sort(hits);
        } else {
            hits = callRecords;
        }

        return hits;
    }

    /**
     * Returns the distinct non-empty stripped numbers of one contact, in provider order.
     * Duplicates are found by exact string, so two spellings that strip differently both stay.
     */
    public static List getContactNumbers(ContentResolver resolver, long contactId) {
        List numbers = new ArrayList();

        String selection = "contact_id= " + contactId;
        Cursor phones = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, selection, null, null);

        int numberCol = phones.getColumnIndex(ContactsContract
            .CommonDataKinds.Phone.NUMBER);
        phones.moveToFirst();
        while (!phones.isAfterLast()) {
            String number = PhoneNumberUtils.stripSeparators(phones.getString(numberCol));

            if (TextUtils.isEmpty(number)) {
                phones.moveToNext();
                continue;
            }

            if (numbers.indexOf(number) != -1) {
                phones.moveToNext();
                continue;
            } else {
                numbers.add(number);
            }

            phones.moveToNext();
        }
        phones.close();

        return numbers;
    }

    /**
     * The comparisons are exact string tests, so only these literal values fail. That is why
     * markSpecialNumber puts back the minus sign that stripping removes before numbers are
     * checked.
     */
    public static boolean isValidNumber(String number) {
        return (number != null) && !number.equals("") && !number.equals("-1") && !number.equals("-2") && !number.equals("-3");
    }

    /**
     * Loads a photo by treating photoId as a Data row id and reading its PHOTO blob. null is
     * returned for a null cursor, no row, a null blob or any exception, and
     * Drawable.createFromStream can also return null for bytes it cannot decode. The finally block
     * closes the cursor on every path.
     */
    public static Drawable getContactPhoto(ContentResolver resolver, long photoId) {
        Cursor cursor = null;
        Uri uri;
        try {
            uri = Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, String
                .valueOf(photoId));
            cursor = resolver.query(uri,
                new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO}, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(0);
                if (data == null) {
                    return null;
                }
                return Drawable.createFromStream(new ByteArrayInputStream(data), null);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // Stripping separators drops the leading "-" of the special numbers -1, -2 and -3; this puts it back
    private static String markSpecialNumber(String number) {
        // Only the exact strings "1", "2" and "3" change. Longer numbers such as "123" and null
        // pass through untouched.
        if (number == null) {
            return number;
        } else if (number.equals("1")) {
            return "-" + number;
        } else if (number.equals("2")) {
            return "-" + number;
        } else if (number.equals("3")) {
            return "-" + number;
        }
        return number;
    }

    /**
     * Returns one RankedContact per distinct stripped number rather than per contact. A contact
     * with two numbers yields two entries, and when two contacts share a number, only the first
     * row's contact keeps it. Rows with no digits or no name are skipped, and the order follows
     * the phone list.
     */
    public static ArrayList getNoGroupContacts(ContentResolver resolver) {
        long startTime = System.currentTimeMillis();

        ArrayList hits = new ArrayList();

        List contacts = BootApp.settings.getPhones(resolver);
        Set outlier = new HashSet();
        Iterator it = contacts.iterator();
        while (it.hasNext()) {
            ContactSnapshot ref = (ContactSnapshot) it.next();

            String number = PhoneNumberUtils.stripSeparators(ref.phoneNumber);
            if (TextUtils.isEmpty(number)) {
                continue;
            }

            String name = ref.displayName;
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            if (outlier.contains(number)) {
                continue;
            }

            RankedContact info = new RankedContact();
            info.displayName = name;
            info.photoId = ref.photoId;
            info.contactId = ref.contactId;
            info.lookupKey = ref.lookupKey;
            info.phoneNumber = number;
            info.initial = PinYinHelper.getNameOrder(name);
            info.rank = info.initial;

            hits.add(info);
            outlier.add(number);
        }

        long endTime = System.currentTimeMillis();
        System.out.println("TTT getNoGroupContacts " + (endTime - startTime));

        return hits;
    }

    /**
     * Puts a header string in front of the groups in their given order. Unlike the contact section
     * builders, nothing is sorted and the input is left as it is.
     */
    public static ArrayList buildCallLogSection(ArrayList callLogGroups) {
        ArrayList sectionedCallLogGroup = new ArrayList();

        sectionedCallLogGroup.add("通话记录");
        sectionedCallLogGroup.addAll(callLogGroups);

        return sectionedCallLogGroup;
    }

    /**
     * Reads the whole call log, newest first and with no row limit, into CallInfo objects. Raw
     * NUMBER strings are kept without stripping or marking, and rows with empty numbers are
     * included, so callers do their own filtering.
     */
    public static ArrayList getCalls(ContentResolver resolver) {
        long startTime = System.currentTimeMillis();

        ArrayList calls = new ArrayList();

        String[] projection = {
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.TYPE,
            CallLog.Calls.DURATION,
            CallLog.Calls.DATE
        };
        Cursor logs = resolver.query(
            Calls.CONTENT_URI, projection, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);

        int idColumn = logs.getColumnIndex(CallLog.Calls._ID);
        int numberColumn = logs.getColumnIndex(CallLog.Calls.NUMBER);
        int typeColumn = logs.getColumnIndex(CallLog.Calls.TYPE);
        int durationColumn = logs.getColumnIndex(CallLog.Calls.DURATION);
        int dateColumn = logs.getColumnIndex(CallLog.Calls.DATE);

        logs.moveToFirst();
        while (!logs.isAfterLast()) {
            CallInfo callInfo = new CallInfo();
            callInfo.callId = logs.getLong(idColumn);
            callInfo.date = logs.getLong(dateColumn);
            callInfo.type = logs.getInt(typeColumn);
            callInfo.number = logs.getString(numberColumn);
            callInfo.duration = logs.getInt(durationColumn);

            calls.add(callInfo);

            logs.moveToNext();
        }
        logs.close();

        long endTime = System.currentTimeMillis();
        System.out.println("TTT getCalls " + (endTime - startTime));

        return calls;
    }

    /**
     * Fills each ContactSnapshot from CONTACT_ID, PHOTO_ID, TIMES_CONTACTED and
     * LAST_TIME_CONTACTED.
     */
    public static ArrayList getPhones(ContentResolver resolver) {
        // Yields one ContactSnapshot per phone row rather than per contact, so a contact with
        // several numbers appears once per number under the same contactId. Numbers are not
        // stripped, and no sort order is given, so rows come in the provider's default order.
        long startTime = System.currentTimeMillis();

        ArrayList phones = new ArrayList();

        String[] projection = {
            Phone.NUMBER,
            Phone.PHOTO_ID,
            Phone.CONTACT_ID,
            Phone.DISPLAY_NAME,
            Phone.LOOKUP_KEY,
            Phone.TIMES_CONTACTED,
            Phone.LAST_TIME_CONTACTED
        };
        Cursor cursor = resolver.query(
            Phone.CONTENT_URI, projection, null, null, null);

        int numberColumn = cursor.getColumnIndex(Phone.NUMBER);
        int photoColumn = cursor.getColumnIndex(Phone.PHOTO_ID);
        int idColumn = cursor.getColumnIndex(Phone.CONTACT_ID);
        int nameColumn = cursor.getColumnIndex(Phone.DISPLAY_NAME);
        int keyColumn = cursor.getColumnIndex(Phone.LOOKUP_KEY);
        int timesColumn = cursor.getColumnIndex(Phone.TIMES_CONTACTED);
        int lastColumn = cursor.getColumnIndex(Phone.LAST_TIME_CONTACTED);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ContactSnapshot info = new ContactSnapshot();
            info.displayName = cursor.getString(nameColumn);
            info.photoId = cursor.getLong(photoColumn);
            info.contactId = cursor.getLong(idColumn);
            info.lookupKey = cursor.getString(keyColumn);
            info.phoneNumber = cursor.getString(numberColumn);
            info.timesContacted = cursor.getLong(timesColumn);
            info.lastContacted = cursor.getLong(lastColumn);

            phones.add(info);

            cursor.moveToNext();
        }
        cursor.close();

        long endTime = System.currentTimeMillis();
        System.out.println("TTT getPhones " + (endTime - startTime));

        return phones;
    }

    /**
     * Yields one ContactInfo per aggregate contact that has a phone number, with fields copied raw
     * and no sort order given.
     */
    public static ArrayList getContacts(ContentResolver resolver) {
        long startTime = System.currentTimeMillis();

        ArrayList contacts = new ArrayList();

        String[] projection = {
            Contacts.LOOKUP_KEY,
            Contacts._ID,
            Contacts.PHOTO_ID,
            Contacts.DISPLAY_NAME,
            Contacts.TIMES_CONTACTED,
            Contacts.LAST_TIME_CONTACTED
        };
        Cursor cursor = resolver.query(
            Contacts.CONTENT_URI,
            projection,
            Contacts.HAS_PHONE_NUMBER,
            null,
            null);

        int idColumn = cursor.getColumnIndex(Contacts._ID);
        int keyColumn = cursor.getColumnIndex(Contacts.LOOKUP_KEY);
        int photoColumn = cursor.getColumnIndex(Contacts.PHOTO_ID);
        int nameColumn = cursor.getColumnIndex(Contacts.DISPLAY_NAME);
        int timesColumn = cursor.getColumnIndex(Contacts.TIMES_CONTACTED);
        int lastColumn = cursor.getColumnIndex(Contacts.LAST_TIME_CONTACTED);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ContactInfo info = new ContactInfo();
            info.contactId = cursor.getLong(idColumn);
            info.lookupKey = cursor.getString(keyColumn);
            info.photoId = cursor.getLong(photoColumn);
            info.displayName = cursor.getString(nameColumn);
            info.timesContacted = cursor.getLong(timesColumn);
            info.lastContacted = cursor.getLong(lastColumn);

            contacts.add(info);

            cursor.moveToNext();
        }
        cursor.close();

        long endTime = System.currentTimeMillis();
        System.out.println("TTT getContacts " + (endTime - startTime));

        return contacts;
    }
}
