/*
 * Main screen: a TabHost with dial, contact and more pages, driven by a RadioGroup and shared
 * through static BootApp fields. onCreate builds the tabs, registers two receivers that onDestroy
 * unregisters, and posts delayed runnables on the tab group's handler for startup, statistics and
 * update checks. Incoming VIEW, DIAL and CALL_BUTTON intents lead to the dial tab, with any number
 * stored in BootApp.tag, or to a contact card.
 */
package com.oblalin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.ToggleButton;

import com.oblalin.helper.MyTabActivity;
import com.oblalin.page.ContactActivity;
import com.oblalin.page.ContactCardActivity;
import com.oblalin.page.DialActivity;
import com.oblalin.page.HelpActivity;
import com.oblalin.page.MoreActivity;
import com.oblalin.receiver.BootReceiver;

public class TabHostActivity extends MyTabActivity
{
	RadioGroup tabGroup;

	private BroadcastReceiver bootReceiver = new BootReceiver();

	/**
	 * Re-applies the background alpha when the toggle_touming broadcast arrives, so a changed
	 * setting shows without a restart.
	 */
	private BroadcastReceiver toggleReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			applyTransparency();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from HelpActivity (request 1) lands here, so the update check that was skipped
		// on first launch runs now; any other result also schedules one.
		scheduleUpdateCheck();
	}

	@Override
	public void onBackPressed()
	{
		moveTaskToBack(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Log.i("DY", "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintabhost);

		BootApp.toggleTab = (ToggleButton) findViewById(R.id.dial_toggle_opentab);
		BootApp.radioTab = (RadioButton) findViewById(R.id.tab_btn_dial);
		BootApp.toggleTab.setOnClickListener(new OpenDialClickListener(this));

		tabGroup = (RadioGroup) this.findViewById(R.id.rg_tab);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

		// Stored in BootApp so that TabCheckedListener and onNewIntent can switch pages; the radio
		// listener set above needs this before any check change fires.
		TabHost tabHost = getTabHost();
		BootApp.tabHost = tabHost;

		// TabChangeListener parses these numeric tags for the title, and it compares against the
		// first tag to re-check the dial button.
		TabHost.TabSpec tabDial = tabHost.newTabSpec("2131099651");
		tabDial.setIndicator(LayoutInflater.from(this).inflate(R.layout.maintab_dail, null));
		tabDial.setContent(new Intent(this, DialActivity.class));
		tabHost.addTab(tabDial);

		TabHost.TabSpec tabContact = tabHost.newTabSpec("2131099652");
		tabContact.setIndicator(LayoutInflater.from(this).inflate(R.layout.maintab_contacter, null));
		tabContact.setContent(new Intent(this, ContactActivity.class));
		tabHost.addTab(tabContact);

		TabHost.TabSpec tabMore = tabHost.newTabSpec("2131099653");
		tabMore.setIndicator(LayoutInflater.from(this).inflate(R.layout.maintab_more, null));
		tabMore.setContent(new Intent(this, MoreActivity.class));
		tabHost.addTab(tabMore);

		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		tabHost.setCurrentTab(0);

		applyTransparency();
		registerReceiver(bootReceiver, new IntentFilter("com.oblalin.broadcast.bootup"));
		registerReceiver(toggleReceiver, new IntentFilter("com.oblalin.broadcast.toggle_touming"));
		// The bootReceiver is registered above before this post, so it is in place when
		// BootupShortcutRunnable sends the bootup broadcast two seconds later.
		tabGroup.postDelayed(new BootupShortcutRunnable(this), 2000L);

		// On first launch, help is shown and its flag is set at once. The update check waits for
		// onActivityResult, and the launch intent is not routed on that run.
		if (!BootApp.database.isHelp())
		{
			startActivityForResult(new Intent(this, HelpActivity.class), 1);
			BootApp.database.enableHelp();
		}
		else
		{
			scheduleUpdateCheck();
			onNewIntent(getIntent());
		}
	}

	/**
	 * An alpha of 230 out of 255 makes the tab bar slightly see-through when the setting is on,
	 * and 255 is fully opaque; invalidate() redraws it with the new value.
	 */
	final void applyTransparency()
	{
		if (BootApp.database.isTransparent())
		{
			tabGroup.getBackground().setAlpha(230);
		}
		else
		{
			tabGroup.getBackground().setAlpha(255);
		}
		tabGroup.invalidate();
	}

	@Override
	protected void onDestroy()
	{
		Log.i("DY", "onDestroy");
		super.onDestroy();
		unregisterReceiver(toggleReceiver);
		unregisterReceiver(bootReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		Log.i("DY", "onNewIntent:" + intent);
		try
		{
			// A null action makes getAction().equals throw; the catch swallows that and any other
			// error, so such intents are ignored.
			if (intent.getAction().equals(Intent.ACTION_VIEW))
			{
				if (intent.getData() != null)
				{
					// tel: data, such as tel:123, puts "123" in BootApp.tag and shows the dial
					// tab. Call-log data clears the tag, and any other data opens a contact card
					// for the same URI.
					if ("tel".equals(intent.getData().getScheme()))
					{
						BootApp.tag = PhoneNumberUtils.getNumberFromIntent(intent, this);
						BootApp.tabHost.setCurrentTab(0);
					}
					else if (CallLog.AUTHORITY.equals(intent.getData().getAuthority()))
					{
						BootApp.tag = "";
						BootApp.tabHost.setCurrentTab(0);
					}
					else
					{
						Intent card = new Intent(this, ContactCardActivity.class);
						card.setData(intent.getData());
						startActivity(card);
					}
				}
				else if ("vnd.android.cursor.dir/calls".equals(intent.getType()))
				{
					BootApp.tag = "";
					BootApp.tabHost.setCurrentTab(0);
				}
			}
			else if (intent.getAction().equals(Intent.ACTION_DIAL))
			{
				BootApp.tag = PhoneNumberUtils.getNumberFromIntent(intent, this);
				BootApp.tabHost.setCurrentTab(0);
			}
			else if (intent.getAction().equals("android.intent.action.CALL_BUTTON"))
			{
				BootApp.tag = "";
				BootApp.tabHost.setCurrentTab(0);
			}
		}
		catch (Exception e)
		{
		}
	}

	@Override
	protected void onPause()
	{
		Log.i("DY", "onPause");
		super.onPause();
		tabGroup.postDelayed(new PauseStatsRunnable(this), 1000L);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Log.i("DY", "onResume");
		tabGroup.postDelayed(new DelayedStatsRunnable(this), 3000L);
	}

	private void scheduleUpdateCheck()
	{
		tabGroup.postDelayed(new UpdateCheckRunnable(this), 3000L);
	}
}
