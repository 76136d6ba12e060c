/*
 * Dial screen: numberInput is handed to a Dialplate, and the call history list is filtered by the
 * input's text through DialSearchTask. reloadPending marks a reload deferred to onResume, which
 * also takes any number left in BootApp.tag. Volume keys are handled here, and one receiver is
 * registered for three broadcast actions between onCreate and onDestroy.
 */
package com.oblalin.page;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.adapter.HistoryAdapter;
import com.oblalin.contact.CallActions;
import com.oblalin.helper.MyActivity;
import com.oblalin.view.Dialplate;

import java.util.ArrayList;
import java.util.List;

public class DialActivity extends MyActivity {

	public HistoryAdapter adapter;
	boolean reloadPending;
	public List records = new ArrayList();
	public String filter = "";
	
	Dialplate dialplate;
	TextView backspaceView;
	View callButton;
	View contactsButton;
	EditText numberInput;
	public ListView callList;
	View moreButton;
	/** Anchor for popups opened from the call list's menu. */
	View rootView;
	private AudioManager audioManager;

	/**
	 * Reads the current input as the filter and clears reloadPending, so a pending reload is not
	 * repeated on the next onResume.
	 */
	final void reloadCalls() {
		String filter = numberInput.getText().toString();
		new DialSearchTask(this, this).execute(filter);
		reloadPending = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Opens the contact edit screen for the returned id (0 if missing) and lookup key, passing
		// the typed number.
		if (data != null) {
			CallActions.startEditContact(this, ContactsContract.Contacts.getLookupUri(
					data.getLongExtra("id", 0),
					data.getStringExtra("lookupKey")), numberInput.getText().toString());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dial);

		callList = (ListView) findViewById(R.id.call_list);
		rootView = getWindow().getDecorView();
		numberInput = (EditText) findViewById(R.id.dialpad_number_input);
		// TYPE_NULL keeps the soft keyboard from opening for this field.
		numberInput.setInputType(InputType.TYPE_NULL);
		moreButton = findViewById(R.id.dial_more);

		adapter = new HistoryAdapter(this, records);
		callList.setAdapter(adapter);
		adapter.registerDataSetObserver(new DialEmptyObserver(this));
		// Runs only after numberInput has been found, since reloadCalls reads its text.
		reloadCalls();

		contactsButton = findViewById(R.id.dial_quicksearch);
		backspaceView = (TextView) findViewById(R.id.dialpad_backspace);
		callButton = findViewById(R.id.dialpad_call);

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		dialplate = (Dialplate) findViewById(R.id.dialplate);
		dialplate.setNumberInput(numberInput);
		dialplate.setDialCallback(adapter);

		callList.setOnCreateContextMenuListener(new DialContextMenuListener(this));
		callList.setOnItemClickListener(new DialItemClickListener(this));
		callList.setOnScrollListener(new DialListScrollListener(this));
		backspaceView.setOnLongClickListener(new DialNumberLongClickListener(this));
		numberInput.addTextChangedListener(new DialNumberWatcher(this));
		backspaceView.setOnClickListener(new DialKeypadToggleListener(this));

		// One receiver is registered under three filters, and the single unregisterReceiver call
		// removes all of them.
		registerReceiver(receiver, new IntentFilter("com.oblalin.broadcast.toggle_icon"));
		registerReceiver(receiver, new IntentFilter("com.oblalin.broadcast.contactsreload"));
		registerReceiver(receiver, new IntentFilter("com.oblalin.broadcast.callsreload"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Adjusts the music stream rather than the ringer, with the volume panel and a sound;
			// returning true keeps the system from also handling the key.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			dialplate.createToneGenerator();
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			dialplate.createToneGenerator();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A number left in BootApp.tag is consumed once: it is loaded into the dialplate, then
		// cleared.
		if (BootApp.tag != null) {
			dialplate.setSlidingVisible(true);
			dialplate.setNumber(BootApp.tag);
			BootApp.tag = null;
		}

		if (reloadPending) {
			reloadCalls();
		} else {
			// Without a pending reload, existing rows are only redrawn, and an empty list is left
			// as it is.
			if (adapter.getCount() > 0) {
				adapter.notifyDataSetChanged();
			}
		}

		// Called on every resume, whether or not a tag number was applied.
		dialplate.setSlidingVisible(true);
	}
	
	private BroadcastReceiver receiver = new DialBroadcastReceiver(this);

}
