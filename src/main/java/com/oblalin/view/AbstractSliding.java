/*
 * Base layout that inflates a sliding panel and shows or hides it with upward and downward
 * animations. Subclasses toggle the panel through setSlidingVisible. A touch down on this layout
 * while the panel is shown hides it.
 */
package com.oblalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.oblalin.R;

public abstract class AbstractSliding extends RelativeLayout {

    private View slidingView;

    public AbstractSliding(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The panel is inflated into this layout itself, so subclasses can find it and their own
        // views through findViewById.
        inflate(getContext(), R.layout.sliding_upward, this);
        slidingView = findViewById(R.id.sliding_upward);
    }

    /**
     * Visibility and animation change only when the state actually changes, so repeated calls with
     * the same value do not replay the animation. Hiding uses INVISIBLE, so the panel keeps its
     * layout space.
     */
    public void setSlidingVisible(final boolean visible) {
        if (visible) {
            if (slidingView.getVisibility() != View.VISIBLE) {
                slidingView.setVisibility(View.VISIBLE);
                slidingView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                                                R.anim.upward_showing));
            }
        } else {
            if (slidingView.getVisibility() != View.INVISIBLE) {
                slidingView.setVisibility(View.INVISIBLE);
                slidingView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                                                R.anim.downward_hiding));
            }
        }
    }

    public final boolean isSlidingVisible() {
        return slidingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean requestFocus = false;

        if (isSlidingVisible()) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setSlidingVisible(false);
                requestFocus = true;
                break;
            }
        }

        // Returns true only for the down event that closed the panel, consuming it. Other touches
        // are left unhandled.
        return requestFocus;
    }
}
