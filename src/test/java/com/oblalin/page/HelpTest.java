/*
 * Drives HelpActivity's pager and checks three things. The indicator slides one page width per
 * page. The blank pages at either end send the pager back. The start button finishes the activity
 * with the zoom exit. swipeTo reads where the indicator's current animation ends, so it must
 * follow each page change on the shared help field.
 */
package com.oblalin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.oblalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	private HelpActivity help;

	/** Swipes to page, and gives where the indicator's slide ends. */
	private float swipeTo(int page) {
		help.pager.setCurrentItem(page);
		Animation slide = help.indicator.getAnimation();
		// Start time 0 makes the time passed below equal the whole duration, so the transformation
		// read is the slide's end state.
		slide.initialize(0, 0, 0, 0);
		slide.setStartTime(0);
		Transformation end = new Transformation();
		slide.getTransformation(slide.getDuration(), end);
		float[] values = new float[9];
		end.getMatrix().getValues(values);
		return values[Matrix.MTRANS_X];
	}

	/** The pages swipe with the indicator one mark per page, the blank ends bounce back, start closes help. */
	@Test
	public void pagesSwipeWithTheIndicatorAndStartCloses() {
		help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		int mark = help.pageWidth;
		assertTrue(mark > 0);
		assertEquals(1, help.pager.getCurrentItem());
		// Page 1 is the first real page, with its mark at 0, so page n ends at (n - 1) * mark; for
		// example, page 3 gives 2 * mark.
		assertEquals(mark, swipeTo(2), 0);
		assertEquals(2 * mark, swipeTo(3), 0);
		assertEquals(mark, swipeTo(2), 0);
		assertEquals(0, swipeTo(1), 0);

		// Page 0 is the blank before the first page, and the pager is sent back to 1.
		help.pager.setCurrentItem(0);
		assertEquals(1, help.pager.getCurrentItem());
		swipeTo(2);
		swipeTo(3);
		swipeTo(4);
		assertEquals(4 * mark, swipeTo(5), 0);
		// Page 6 is the blank after page 5 and is sent back to it; page 5's mark is 4 * mark, as
		// checked just above.
		help.pager.setCurrentItem(6);
		assertEquals(5, help.pager.getCurrentItem());

		help.findViewById(R.id.start_button).performClick();
		assertTrue(help.isFinishing());
		assertEquals(R.anim.zoom_exit, shadowOf(help).getPendingTransitionExitAnimationResourceId());
	}
}
