/*
 * ScrollView that notifies a ScrollListener only when scrolling crosses into or out of the bottom
 * edge. It keeps the current state in atBottom, so further scrolling within the same state sends
 * no calls.
 */
package com.oblalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private boolean        atBottom = false;
    private ScrollListener scrollListener;

    public MyScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScrollListener(final ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The view is at the bottom when scrollY plus the view height reaches the content range;
        // for example, 600 + 400 >= 1000.
        if (this.getScrollY() + this.getHeight() >= computeVerticalScrollRange()) {
            if (!atBottom) {
                atBottom = !atBottom;

                // The state flips even with no listener set, so a listener added later hears only
                // the next change.
                if (scrollListener != null) {
                    scrollListener.onBottomStateChanged(atBottom);
                }
            }
        } else {
            if (atBottom) {
                atBottom = !atBottom;

                if (scrollListener != null) {
                    scrollListener.onBottomStateChanged(atBottom);
                }
            }
        }
    }

    public interface ScrollListener {

        void onBottomStateChanged(boolean atBottom);
    }
}
