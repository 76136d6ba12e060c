/*
 * Maps a touch on the letter side bar to a list scroll. The touch height picks a letter, and the
 * list jumps to the top, to the bottom, or to the first contact whose initial is at or after that
 * letter.
 */
package com.oblalin.page;

import android.view.MotionEvent;
import android.view.View;

import com.oblalin.R;
import com.oblalin.contact.RankedContact;

final class ContactSideBarTouchListener implements View.OnTouchListener {
	
	private ContactActivity activity;
	
	ContactSideBarTouchListener(ContactActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		int height = v.getHeight();
		int y = (int) event.getY();
		
		// Index of letter
		int idx = y * activity.letters.length() / height;
		
		// Integer division truncates toward zero. With height 520 and 26 letters, y 130 gives 6
		// and y -10 gives 0, so only y at or below -20 reaches this top branch.
		if (idx < 0) {

			/** TOP */

			// 滚动到顶部
			activity.scrollToPosition(0);
		
		} else if (idx >= activity.letters.length()) {


			/** BOTTOM */

			// 滚动到底部
			activity.scrollToPosition(activity.contactList.getCount());
			activity.selectIndexLetter(activity.letters.length() - 1);

		} else {


			/** MIDDLE */

			char letter = activity.letters.charAt(idx);
			// 查找对应字母的联系人的索引
			int position = 0;
			// Linear scan of the adapter; if no initial is at or after the letter, position stays
			// 0.
			for (int i = 0; i < activity.adapter.getCount(); i++) {
				Object obj = activity.adapter.getItem(i);
				if (obj instanceof RankedContact) {
					RankedContact contact = (RankedContact) obj;
					if (contact.initial >= letter) {
						position = i;
						break;
					}
				}
			}
			
			// 滚动列表至指定的索引
			activity.scrollToPosition(position != 0 ? position += activity.contactList.getHeaderViewsCount() : position);
			activity.selectIndexLetter(idx);
			activity.showOverlayLetter(R.drawable.ic_alpha_tip_fg, letter, 1000);
		}
		
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
