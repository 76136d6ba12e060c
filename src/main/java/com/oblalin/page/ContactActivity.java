/*
 * Shows the contact list with a hidden search bar and a 27-letter index bar, and keeps them in
 * step with one another. searchContacts runs ContactSearchTask on the current input text and
 * clears reloadPending, and onResume repeats it when the flag has been set. The index bar
 * highlights one letter at a time by enabling its TextView, and overlayLetter shows a large letter
 * that a shared runnable hides after a delay. One receiver is registered for three broadcast
 * actions in onCreate and unregistered in onDestroy.
 */
package com.oblalin.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.R;
import com.oblalin.adapter.ContactListAdapter;
import com.oblalin.helper.ListFlingStopper;
import com.oblalin.helper.MyActivity;
import com.oblalin.helper.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends MyActivity {

	public ContactListAdapter adapter;
	
	public List contacts = new ArrayList();
	public ListView contactList;
	public String query = "";

    Animation searchBarAnimation;
    private View cancelButton;
    View searchBar;
    private Button cancelSearchButton;
    EditText searchInput;
    boolean reloadPending;

    InputMethodManager inputMethodManager;
    
    // ”IndexBar”相关
    // 当前被选中的索引字母对应的索引值
    private int selectedIndex = -1;
    // 索引栏的27个字符
    String letters;
    private TextView[] indexLetterViews;
    LinearLayout indexBar;
    // 中间显示当前字母的浮层
    TextView overlayLetter;

    /**
     * Does nothing while the input is already invisible; otherwise it clears the text, hides the
     * input, the bar and the clear button, and dismisses the soft keyboard tied to the input's
     * window.
     */
    final void hideSearchBar() {
		if (searchInput.getVisibility() != View.INVISIBLE) {
			searchInput.setText(null);
			searchInput.setVisibility(View.INVISIBLE);
	        searchBar.setVisibility(View.INVISIBLE);
	        cancelSearchButton.setVisibility(View.INVISIBLE);
	        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
    }

    /**
     * 设置滚动到指定位置
     *
     * @param position
     */
    public final void scrollToPosition(int position) {

        // 立即停止当前的快速滑动
        ListFlingStopper.stopFling(contactList);

        // The fling is stopped first so that an ongoing scroll does not carry the list past the
        // chosen position after setSelection.
        contactList.setSelection(position);
    }

    final void showOverlayLetter(int bg, char letter, long autoHide) {
		overlayLetter.setBackgroundResource(bg);
		// Assumes overlayLetter already holds at least one character, since charAt(0) is read; the
		// text is reset only when the letter changes.
		if (overlayLetter.getText().charAt(0) != letter) {
			overlayLetter.setText(String.valueOf(letter));
		}
        // Cancelling the pending hide first means a new letter is never hidden by a timer left
        // from an earlier call; with autoHide 500 the overlay hides 500 ms after the latest call,
        // and with 0 or less it hides at once.
        overlayLetter.removeCallbacks(hideOverlayRunnable);
		if (overlayLetter.getVisibility() != View.VISIBLE) {
			overlayLetter.clearAnimation();
			overlayLetter.setVisibility(View.VISIBLE);
		}
		if (autoHide > 0) {
			overlayLetter.postDelayed(hideOverlayRunnable, autoHide);
		} else {
			hideOverlayRunnable.run();
		}
    }

    final void showSearchBar(boolean show) {
		searchInput.setVisibility(View.VISIBLE);
        cancelSearchButton.setVisibility(View.VISIBLE);
        // Only show == true moves focus and opens the keyboard; the bar view itself is made
        // visible by onSearchRequested, not here.
        if (show) {
        	searchInput.requestFocus();
			inputMethodManager.showSoftInput(searchInput, 0);
        }
    }

    final void searchContacts() {
        String filter = searchInput.getText().toString();
		new ContactSearchTask(this, this).execute(new String[] { filter });
		reloadPending = false;
    }

    final void selectIndexLetter(int index) {
		// Ignored while the index bar is hidden or the letter is already selected. Enabling one
		// TextView and disabling the previous one drives the highlight through the color state
		// list, and selectedIndex -1 means no letter has been enabled yet.
		if (selectedIndex != index && indexBar.getVisibility() == View.VISIBLE) {
			TextView letter = indexLetterViews[index];
			if (selectedIndex >= 0) {
				indexLetterViews[selectedIndex].setEnabled(false);
			}
			letter.setEnabled(true);
			selectedIndex = index;
		}
    }

	@Override
	public void onBackPressed() {
		if (searchInput.getVisibility() != View.INVISIBLE) {
			hideSearchBar();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Built with this at construction, so it exists before onCreate registers it.
	 */
	private BroadcastReceiver receiver = new ContactChangeReceiver(this);

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.contact);

		searchInput = (EditText) findViewById(R.id.search_input);
		contactList = (ListView) findViewById(R.id.contact_list);
		contactList.setDivider(null);

        adapter = new ContactListAdapter(this, contacts, false);
		contactList.setAdapter(adapter);
		adapter.registerDataSetObserver(new ContactDataObserver(this));

		// Runs only once searchInput has been found, since searchContacts reads its text.
		searchContacts();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		searchBarAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_x_in);
		searchBarAnimation.setAnimationListener(new ContactAnimationListener(this));

		cancelButton = findViewById(R.id.search_cancel);
		searchBar = findViewById(R.id.search_bar);
		cancelSearchButton = (Button) findViewById(R.id.search_clear);

        overlayLetter = (TextView) findViewById(R.id.letter_overlay);
		letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		indexLetterViews = new TextView[letters.length()];
		indexBar = (LinearLayout) findViewById(R.id.sidebar);
		// One params object with weight 1 is shared by all letters, so each letter takes an equal
		// share of the bar's length.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		for (int i = 0; i < letters.length(); i++) {
			TextView letter = new TextView(this);
			// 文字大小
			letter.setTextSize(11);
			letter.setIncludeFontPadding(false);
			letter.setText(String.valueOf(letters.charAt(i)));
			letter.setLayoutParams(params);
			letter.setGravity(Gravity.CENTER);
			letter.setTextColor(getResources().getColorStateList(
					R.drawable.fast_scroll_letter_text_color));
			letter.setTypeface(Typeface.MONOSPACE);
			letter.getPaint().setFakeBoldText(true);
			indexLetterViews[i] = letter;
			letter.setEnabled(false);
			indexBar.addView(letter);
		}
		indexBar.setOnTouchListener(new ContactSideBarTouchListener(this));

		contactList.setOnCreateContextMenuListener(new ContactContextMenuListener(this));
		contactList.setOnItemClickListener(new ContactItemClickListener(this));
		contactList.setOnScrollListener(new ContactScrollListener(this));
		cancelButton.setOnClickListener(new ContactSearchClearListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		cancelSearchButton.setOnClickListener(new ContactRefreshListener(this));
		findViewById(R.id.contact_add).setOnClickListener(new ContactDialListener(this));

		// The same receiver is registered under three filters; the single unregisterReceiver call
		// in onDestroy removes all of them.
		registerReceiver(receiver, new IntentFilter("com.oblalin.broadcast.closeSearchBar"));
		registerReceiver(receiver, new IntentFilter("com.oblalin.broadcast.toggle_icon"));
		registerReceiver(receiver, new IntentFilter("com.oblalin.broadcast.contactsreload"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		if (StringUtil.isNotEmpty(searchInput.getText().toString())) {
			// With text left in the input, the search bar is shown again, and the keyboard opens
			// only when 2 or fewer rows remain: a single match opens it, while 3 rows do not.
			if (adapter.getCount() > 2) {
				showSearchBar(false);
			} else {
				showSearchBar(true);
			}
		} else {
			hideSearchBar();
		}

		if (reloadPending) {
			searchContacts();
		}
	}

	@Override
	public boolean onSearchRequested() {
		// Returns true so the request is consumed here, and the bar animates in instead of the
		// default search handling running.
		searchBar.setVisibility(View.VISIBLE);
		searchBar.startAnimation(searchBarAnimation);
		return true;
	}
	
	private Runnable hideOverlayRunnable = new ContactFadeOutRunnable(this);

}
