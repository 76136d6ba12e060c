/*
 * LinearLayout that turns a downward swipe over its children into a click on itself. It watches
 * touch events on their way to the children without taking them, and consumes any touch that
 * reaches it directly.
 */
package com.oblalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.oblalin.helper.DensityUtil;

public class MyLinearLayout extends LinearLayout {

    private float downY;

    public MyLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.downY = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            float d = ev.getY() - downY;
            // A drag counts as a swipe when the finger moved down more than 50 dp between down and
            // up. Upward or short moves do nothing.
            if (d > DensityUtil.dipToPx(this.getContext(), 50)) {
                this.performClick();
            }
            break;
        default:
            break;
        }

        // Always returns false, so children still receive every event, including the up event that
        // triggered the click.
        return false;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r,
                                                       final int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_UP:
            break;
        default:
            break;
        }

        // Consumes every touch that reaches this layout, so none passes on to its parent.
        return true;
    }
}
