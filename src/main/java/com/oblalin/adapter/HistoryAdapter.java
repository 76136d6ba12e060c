/*
 * Binds the dialer history list: grouped call records (RecordBatch), single calls (TimedEntry),
 * search matches (SortableEntry) and String headers. All of them share one layout with a content
 * layer and a header layer, toggled per item. Each row object is set as the tag of the name, photo
 * and row-content views. DialClickListener (photo tap, places a call) and ContactCardClickListener
 * (row tap, opens the card) find the entry through that tag, and ContactPhotoLoader uses it to
 * check that a recycled view still shows the entry it loaded for. bindContact shares the name,
 * number and photo logic across the three entry kinds, reading the icon and show-number settings
 * from BootApp.database and the avatar cache from BootApp.settings.
 */
package com.oblalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.contact.BaseEntry;
import com.oblalin.contact.ContactUtils;
import com.oblalin.contact.SortableEntry;
import com.oblalin.contact.TimedEntry;
import com.oblalin.helper.DateUtil;
import com.oblalin.helper.MatchInfo;
import com.oblalin.helper.RecordBatch;

import java.util.List;
import java.util.Locale;

public final class HistoryAdapter extends ArrayAdapter {
    /**
     * Valid only during the current getView call, which reassigns it from a new holder or from the
     * recycled view's tag.
     */
    private HistoryViewHolder holder;
    /**
     * Created once per adapter and shared by every row; each click reads its entry from the
     * clicked view's tag rather than from any state here.
     */
    private View.OnClickListener photoClickListener = new DialClickListener(this);
    private View.OnClickListener itemClickListener = new ContactCardClickListener(this);

    public HistoryAdapter(Context context, List items) {
        super(context, 0, items);
    }

    /**
     * Makes the icon visible before setting it, undoing the GONE reset that getView applies to all
     * three call-type icons.
     */
    private static void setIconResource(ImageView iconView, int value) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(ContactUtils.getCallIcon(value));
    }

    /**
     * Sets the row's name, the optional number and the photo for any entry kind. isNull() entries
     * are treated as having no linked contact, and only otherwise is entry.contact dereferenced.
     */
    private void bindContact(BaseEntry entry, TextView nameView, TextView numberView, ImageView photoView) {
        // Hidden first so a recycled row never keeps a number from its previous entry. It
        // reappears only for a linked contact when the show-number setting is on.
        numberView.setVisibility(View.GONE);

        if (entry.isNull()) {
            nameView.setText(ContactUtils.getNameOrUnknownNumber(entry.name, entry.number));
        }
        else if (!entry.isNull()) {
            nameView.setText(entry.contact.displayName);
            if (BootApp.database.isShowNumber()) {
                numberView.setVisibility(View.VISIBLE);
                // The leading space separates the number from the name text beside it.
                numberView.setText(" " + entry.number);
            }
        }

        Context context = getContext();
        if (BootApp.database.isIcon()) {
            photoView.setVisibility(View.VISIBLE);
            // Only linked contacts with a nonzero photoId get a real photo. A cached bitmap
            // keyed by contactId is used when present, and otherwise a background load fills it
            // in.
            if (!entry.isNull() && entry.contact.photoId != 0L) {
                Bitmap bitmap = BootApp.settings.getAvatar(entry.contact.contactId);
                if (bitmap != null)
                    photoView.setImageBitmap(bitmap);
                else
                    new ContactPhotoLoader(this, context, entry, photoView).execute(new String[0]);
            } else
                photoView.setImageResource(R.drawable.default_head);
        } else
            photoView.setVisibility(View.GONE);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.dial_list_item, null);
        } else {
            view = convertView;
        }

        // Click listeners are attached once per inflated view. Because they read the tag at click
        // time, recycled rows act on whatever entry they currently show.
        if (convertView == null) {
            holder = new HistoryViewHolder();
            holder.contentRow = view.findViewById(R.id.recordLayer);
            holder.headerRow = view.findViewById(R.id.opLayer);
            holder.photo = (ImageView) view.findViewById(R.id.icon);
            holder.photo.setOnClickListener(photoClickListener);
            holder.rowContent = (LinearLayout) view.findViewById(R.id.toDetail);
            holder.rowContent.setOnClickListener(itemClickListener);

            holder.nameText = (TextView) view.findViewById(R.id.display_name);
            holder.numberText = (TextView) view.findViewById(R.id.number);
            holder.secondaryText = (TextView) view.findViewById(R.id.match);
            holder.detailText = (TextView) view.findViewById(R.id.date);

            holder.icon1 = (ImageView) view.findViewById(R.id.type1);
            holder.icon2 = (ImageView) view.findViewById(R.id.type2);
            holder.icon3 = (ImageView) view.findViewById(R.id.type3);
            holder.iconRow = (LinearLayout) view.findViewById(R.id.call_log_info);

            holder.headerText = (TextView) view.findViewById(R.id.op_name);
            holder.headerIcon = (ImageView) view.findViewById(R.id.op_icon);

            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }

        String dateDisplay;
        Object item = getItem(position);
        // Each content branch resets layer and icon visibility in full, because a recycled view
        // may last have been a header, a match row or a batch with more icons.
        if ((item instanceof RecordBatch)) {
            holder.contentRow.setVisibility(View.VISIBLE);
            holder.headerRow.setVisibility(View.GONE);

            holder.iconRow.setVisibility(View.VISIBLE);
            holder.secondaryText.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.VISIBLE);

            holder.icon1.setVisibility(View.GONE);
            holder.icon2.setVisibility(View.GONE);
            holder.icon3.setVisibility(View.GONE);

            RecordBatch recordBatch = (RecordBatch) item;
            // All three views get the same object, so the photo tap, the row tap and the photo
            // loader's identity check all refer to this entry.
            holder.nameText.setTag(recordBatch);
            holder.photo.setTag(recordBatch);
            holder.rowContent.setTag(recordBatch);

            // older than one day: absolute date, otherwise relative time
            dateDisplay = System.currentTimeMillis() - recordBatch.date > 24 * 60 * 60 * 1000 ?
                    DateUtil.format(recordBatch.date / 1000, "yyyy-MM-dd")
                    : DateUtils.getRelativeTimeSpanString(recordBatch.date, System.currentTimeMillis(), 60000L).toString();
            // DateUtil.format takes seconds, hence date / 1000. For example, an entry 25 hours
            // old (90,000,000 ms > 86,400,000 ms) prints as yyyy-MM-dd, while a newer one shows a
            // relative span rounded to 60000 ms, that is, whole minutes.
            holder.detailText.setText(dateDisplay + " , " + ContactUtils.formatCallStatus(
                    recordBatch.duration, recordBatch.type));

            //set call history icon
            for (int i = 0; i < recordBatch.count; i++) {
                // Only indexes 0 to 2 have an icon view. A batch with count 5 shows values[0],
                // values[1] and values[2] in icon1 to icon3 and skips the rest, and icons at or
                // past count stay hidden from the reset above.
                if (i == 0)
                    setIconResource(holder.icon1, recordBatch.values[i]);
                if (i == 1)
                    setIconResource(holder.icon2, recordBatch.values[i]);
                if (i == 2)
                    setIconResource(holder.icon3, recordBatch.values[i]);
            }

            bindContact(recordBatch, holder.nameText, holder.numberText, holder.photo);
        }

        else if ((item instanceof TimedEntry)) {

            holder.contentRow.setVisibility(View.VISIBLE);
            holder.headerRow.setVisibility(View.GONE);

            holder.iconRow.setVisibility(View.VISIBLE);
            holder.secondaryText.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.VISIBLE);

            holder.icon1.setVisibility(View.GONE);
            holder.icon2.setVisibility(View.GONE);
            holder.icon3.setVisibility(View.GONE);

            TimedEntry timedEntry = (TimedEntry) item;
            holder.nameText.setTag(timedEntry);
            holder.photo.setTag(timedEntry);
            holder.rowContent.setTag(timedEntry);

            // Same one-day rule and formatting as the RecordBatch branch, applied to a single
            // call.
            dateDisplay = System.currentTimeMillis() - timedEntry.date > 24 * 60 * 60 * 1000 ?
                    DateUtil.format(timedEntry.date / 1000, "yyyy-MM-dd")
                    : DateUtils.getRelativeTimeSpanString(timedEntry.date, System.currentTimeMillis(), 60000L).toString();
            holder.detailText.setText(dateDisplay + " , " + ContactUtils.formatCallStatus(
                    timedEntry.duration, timedEntry.type));

            //set call history icon
            setIconResource(holder.icon1, timedEntry.type);

            bindContact(timedEntry, holder.nameText, holder.numberText, holder.photo);
        }

        else if ((item instanceof SortableEntry)) {
            holder.contentRow.setVisibility(View.VISIBLE);
            holder.headerRow.setVisibility(View.GONE);

            // Match rows swap the call-type icon row for the highlighted match text.
            holder.iconRow.setVisibility(View.GONE);
            holder.secondaryText.setVisibility(View.VISIBLE);

            SortableEntry sortableEntry = (SortableEntry) item;

            holder.nameText.setTag(sortableEntry);
            holder.photo.setTag(sortableEntry);
            holder.rowContent.setTag(sortableEntry);

            // key is either a single MatchInfo or a MatchInfo[]. Anything else fails the cast.
            if (!(sortableEntry.key instanceof MatchInfo)) {
                // several parts joined by spaces, each with its own highlighted range
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                MatchInfo[] matches = (MatchInfo[]) sortableEntry.key;

                int size = matches.length;
                // i is where the current part starts in the joined text, so each part's own
                // startIndex and endIndex are shifted by it. For parts "ab" and "cd" the text is
                // "ab cd" and i goes from 0 to 3, so a range of 0 to 1 in the second part colors
                // "c" at positions 3 to 4.
                int i = 0;
                MatchInfo match;
                for (int j = 0; j < size; j++) {
                    match = matches[j];
                    if (spannableStringBuilder.length() > 0)
                        spannableStringBuilder.append(' ');
                    spannableStringBuilder.append(match.name);
                    // An empty range, where endIndex equals startIndex, adds no highlight but
                    // still advances i.
                    if (match.endIndex > match.startIndex)
                        spannableStringBuilder.setSpan(
                                new ForegroundColorSpan(getContext().getResources().getColor(R.color.yellow)),
                                match.startIndex + i,
                                match.endIndex + i,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i += match.name.length() + 1;
                }
                holder.secondaryText.setText(spannableStringBuilder);

            }
            else {
                // A single part uses startIndex and endIndex directly, with no offset.
                MatchInfo match = (MatchInfo) sortableEntry.key;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(match.name);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(getContext().getResources().getColor(R.color.yellow)),
                        match.startIndex,
                        match.endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Reformats the match text in place using the number format type for the default
                // locale.
                PhoneNumberUtils.formatNumber(spannableStringBuilder, PhoneNumberUtils.getFormatTypeForLocale(Locale.getDefault()));
                holder.secondaryText.setText(spannableStringBuilder);
            }

            bindContact(sortableEntry, holder.nameText, holder.numberText, holder.photo);
        } else if ((item instanceof String)) {
            // Header rows hide the whole content layer, so the photo, text and icon views keep
            // their old values unseen.
            holder.contentRow.setVisibility(View.GONE);
            holder.headerRow.setVisibility(View.VISIBLE);

            String str2 = (String) item;
            holder.headerText.setText(str2);

            // Only the header whose text equals the call_log_op_sms string gets the SMS icon;
            // every other header gets the new-contact icon.
            if (str2.equals(getContext().getResources().getString(R.string.call_log_op_sms)))
                holder.headerIcon.setImageResource(R.drawable.sms_ico);
            else
                holder.headerIcon.setImageResource(R.drawable.new_contact_ico);
        }
        return view;
    }
}
