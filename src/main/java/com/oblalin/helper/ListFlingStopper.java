/*
 * Stops an in-progress ListView fling by reflectively calling endFling on the view's internal
 * fling runnable. If the lookup fails, or the call throws at runtime, stopFling does nothing.
 */
package com.oblalin.helper;

import android.widget.AbsListView;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ListFlingStopper
{
	private static Field flingRunnableField = null;
	private static Method endFlingMethod = null;
	
	// Hidden AbsListView internals, reached by reflection
	static
	{
		try {
			flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
			flingRunnableField.setAccessible(true);
			endFlingMethod = flingRunnableField.getType().getDeclaredMethod("endFling");
			endFlingMethod.setAccessible(true);
		} catch (Exception e) {
			// A null method is the signal that stopFling should skip; if the field lookup
			// succeeded but the method lookup failed, only this null matters.
			endFlingMethod = null;
		}
	}
	
	public static void stopFling(ListView listView)
	{
		if (endFlingMethod != null)
		{
			try {
				// When no fling has run, the field may be null; the invoke then throws and is
				// swallowed.
				Object flingRunnable = flingRunnableField.get(listView);
				endFlingMethod.invoke(flingRunnable);
			} catch (Exception e) {
			}
		}
	}
}
