/*
 * Lists contacts for picking, with a keyword search and an alphabet index bar down the side.
 * onCreate builds one letter view per index character and wires views to listener classes that
 * share this activity's package-private fields. search() starts a ContactFilterTask with the
 * current keyword. scrollToLetter, selectLetter and showLetterHint serve the index bar. They keep
 * at most one letter view enabled and flash the chosen letter on an overlay.
 */
package com.oblalin.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.adapter.ContactListAdapter;
import com.oblalin.helper.ListFlingStopper;
import com.oblalin.helper.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact picker: a tap on a contact returns its name, number, lookupKey and id to the caller.
 */
public class PickContactActivity extends MyActivity {

	ContactListAdapter adapter;
	List contacts = new ArrayList();
	ListView listView;
	String keyword = "";

	Animation slideAnimation;
	View searchLayer;
	View clearButton;
	EditText searchInput;
	InputMethodManager inputMethodManager;

	// 索引栏的27个字符
	String alphabet;
	/**
	 * One view per character of alphabet, in the same order, so an index into alphabet also
	 * indexes this array.
	 */
	private TextView[] letterViews;
	// 当前被选中的索引字母, -1 为无
	private int selectedLetter = -1;
	LinearLayout indexBar;
	// 中间显示当前字母的浮层
	TextView letterHint;
	/**
	 * A single shared instance, so showLetterHint can cancel a pending hide with removeCallbacks
	 * before posting again.
	 */
	private Runnable fadeOutRunnable = new FadeOutRunnable(this);

	/**
	 * Opens the picker for a result with request code 0.
	 */
	public static void start(Activity activity) {
		activity.startActivityForResult(new Intent(activity, PickContactActivity.class), 0);
		// Entry animation; the exit one is applied by applyTransition.
		activity.overridePendingTransition(R.anim.slide_in_top, android.R.anim.fade_out);
	}

	/**
	 * Exit animation; called right after finish().
	 */
	final void applyTransition() {
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	final void search() {
		new ContactFilterTask(this, this).execute(new String[] { keyword });
	}

	/**
	 * Does nothing while the input is already hidden.
	 */
	final void hideSearchBar() {
		if (searchInput.getVisibility() != View.INVISIBLE) {
			searchInput.setText(null);
			searchInput.setVisibility(View.INVISIBLE);
			searchLayer.setVisibility(View.INVISIBLE);
			clearButton.setVisibility(View.INVISIBLE);
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}

	final void scrollToLetter(int position) {
		// The fling is stopped before setSelection so the list ends on the chosen position rather
		// than scrolling on.
		ListFlingStopper.stopFling(listView);
		listView.setSelection(position);
	}

	/**
	 * Enables the letter at index and disables the previous one; ignored for the same index or
	 * while the index bar is hidden.
	 */
	final void selectLetter(int index) {
		if (selectedLetter != index && indexBar.getVisibility() == View.VISIBLE) {
			if (selectedLetter >= 0) {
				// With -1 no letter was selected yet, so there is nothing to disable.
				letterViews[selectedLetter].setEnabled(false);
			}
			// index must lie in 0 to 26, the bounds of letterViews; any other value throws
			// ArrayIndexOutOfBoundsException.
			letterViews[index].setEnabled(true);
			selectedLetter = index;
		}
	}

	/**
	 * Shows the letter on the overlay and hides it after delay milliseconds (at once for 0 or
	 * less). A pending hide is cancelled first.
	 */
	final void showLetterHint(int bg, char letter, long delay) {
		letterHint.setBackgroundResource(bg);
		// Assumes the overlay already holds at least one character; an empty text would make
		// charAt(0) throw.
		if (letterHint.getText().charAt(0) != letter) {
			letterHint.setText(String.valueOf(letter));
		}
		letterHint.removeCallbacks(fadeOutRunnable);
		if (letterHint.getVisibility() != View.VISIBLE) {
			// Drops any animation still attached to the overlay before it is shown again.
			letterHint.clearAnimation();
			letterHint.setVisibility(View.VISIBLE);
		}
		if (delay > 0) {
			letterHint.postDelayed(fadeOutRunnable, delay);
		} else {
			// Runs on the calling thread rather than being posted.
			fadeOutRunnable.run();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the search bar first; only a press with no search bar open leaves the
		// picker.
		if (searchInput.getVisibility() != View.INVISIBLE) {
			hideSearchBar();
		} else {
			super.onBackPressed();
			// Comes after super.onBackPressed() finishes the activity, so the fade replaces the
			// default exit animation.
			applyTransition();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pick_contact);

		searchInput = (EditText) findViewById(R.id.search_input);
		searchLayer = findViewById(R.id.search_bar);
		clearButton = findViewById(R.id.search_clear);
		listView = (ListView) findViewById(R.id.contact_list);
		listView.setDivider(null);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// clickable: rows show the number and a tap picks the contact.
		adapter = new ContactListAdapter(this, contacts, true);
		listView.setAdapter(adapter);
		adapter.registerDataSetObserver(new ContactCountObserver(this));

		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_x_in);
		slideAnimation.setAnimationListener(new SearchAnimationListener(this));

		letterHint = (TextView) findViewById(R.id.letter_overlay);
		// 27 entries, '#' followed by A to Z; a character's position here is its index for
		// selectLetter and letterViews.
		alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		letterViews = new TextView[alphabet.length()];
		indexBar = (LinearLayout) findViewById(R.id.sidebar);
		// One LayoutParams object serves every letter; weight 1 gives each letter an equal share
		// of the bar's spare space.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		for (int i = 0; i < alphabet.length(); i++) {
			TextView letter = new TextView(this);
			letter.setTextSize(11);
			letter.setIncludeFontPadding(false);
			letter.setText(String.valueOf(alphabet.charAt(i)));
			letter.setLayoutParams(params);
			letter.setGravity(Gravity.CENTER);
			letter.setTextColor(getResources().getColorStateList(R.drawable.fast_scroll_letter_text_color));
			letter.setTypeface(Typeface.MONOSPACE);
			letter.getPaint().setFakeBoldText(true);
			// Every letter starts disabled; selectLetter enables one at a time, and the color
			// state list shows the difference.
			letter.setEnabled(false);
			letterViews[i] = letter;
			indexBar.addView(letter);
		}
		indexBar.setOnTouchListener(new IndexBarTouchListener(this));

		listView.setOnItemClickListener(new ContactPickListener(this));
		listView.setOnScrollListener(new ContactListScrollListener(this));
		searchInput.addTextChangedListener(new ContactSearchWatcher(this));
		findViewById(R.id.search_cancel).setOnClickListener(new SearchToggleListener(this));
		clearButton.setOnClickListener(new ContactSearchClickListener(this));
		findViewById(R.id.close).setOnClickListener(new CloseActivityListener(this));

		// Fills the list once on open, using the initial keyword.
		search();
	}

}
