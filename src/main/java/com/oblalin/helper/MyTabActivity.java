package com.oblalin.helper;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.Window;

/**
 * Base tab activity that hides the window title.
 */
public class MyTabActivity extends TabActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Subclasses must call super.onCreate before setContentView, because window features must
		// be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
