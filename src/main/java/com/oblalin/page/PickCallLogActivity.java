/*
 * Lists the call log for picking and filters it by keyword. onCreate wires the views to listener
 * classes that share this activity's package-private fields. Every search starts a
 * CallLogSearchTask with the current keyword. A ContentObserver registered on the call-log URI
 * triggers search, and onDestroy removes it.
 */
package com.oblalin.page;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.oblalin.R;
import com.oblalin.adapter.CallRecordAdapter;
import com.oblalin.helper.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Call-log picker: a tap on a known number returns it (and the contact's name) to the caller.
 */
public class PickCallLogActivity extends MyActivity {

	CallRecordAdapter adapter;
	/**
	 * Shared with the adapter, which is built on this same list instance in onCreate.
	 */
	List records = new ArrayList();
	ListView listView;
	/**
	 * Read by search() each time it runs, so it must be updated before search is called.
	 */
	String keyword = "";

	Animation slideAnimation;
	View searchLayer;
	View clearButton;
	EditText searchInput;
	InputMethodManager inputMethodManager;

	private ContentObserver observer;

	/**
	 * Exit animation; called right after finish().
	 */
	final void applyTransition() {
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	final void search() {
		// Each call starts a new task with the keyword as it is at that moment; earlier tasks are
		// not cancelled.
		new CallLogSearchTask(this, this).execute(new String[] { keyword });
	}

	/**
	 * Does nothing while the input is already hidden.
	 */
	final void hideSearchBar() {
		// The input's visibility doubles as the search-mode flag, also read by onBackPressed.
		if (searchInput.getVisibility() != View.INVISIBLE) {
			searchInput.setText(null);
			searchInput.setVisibility(View.INVISIBLE);
			searchLayer.setVisibility(View.INVISIBLE);
			clearButton.setVisibility(View.INVISIBLE);
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first leaves search mode; only a press with the search bar closed leaves the
		// activity.
		if (searchInput.getVisibility() != View.INVISIBLE) {
			hideSearchBar();
		} else {
			super.onBackPressed();
			// Must follow super.onBackPressed(), which finishes the activity, for the fade to
			// replace the default exit animation.
			applyTransition();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pick_calllog);

		searchInput = (EditText) findViewById(R.id.search_input);
		searchLayer = findViewById(R.id.search_bar);
		clearButton = findViewById(R.id.search_clear);
		listView = (ListView) findViewById(R.id.calllog_list);
		listView.setDivider(null);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		adapter = new CallRecordAdapter(this, records);
		listView.setAdapter(adapter);
		// Registered on the adapter, so it hears every dataset change the adapter announces.
		adapter.registerDataSetObserver(new PickCallLogDataObserver(this));

		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_x_in);
		slideAnimation.setAnimationListener(new PickCallLogAnimationListener(this));

		listView.setOnItemClickListener(new CallLogItemClickListener(this));
		listView.setOnScrollListener(new PickCallLogScrollListener(this));
		searchInput.addTextChangedListener(new CallLogSearchWatcher(this));
		findViewById(R.id.search_cancel).setOnClickListener(new CallLogSearchClickListener(this));
		clearButton.setOnClickListener(new PickCallLogClickListener(this));
		findViewById(R.id.close).setOnClickListener(new CloseCallLogListener(this));

		// New calls rerun the current search.
		observer = new PickCallLogContentObserver(this, new Handler());
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, observer);

		search();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the observer registered in onCreate, so the content resolver stops calling into
		// a destroyed activity.
		getContentResolver().unregisterContentObserver(observer);
	}

}
