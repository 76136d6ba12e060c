/*
 * Removes the title bar for every subclass; requestWindowFeature must come before setContentView,
 * so subclasses call super.onCreate first.
 */
package com.oblalin.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Base for page activities that should show no title bar.
 */
public class MyActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
