/*
 * Sets up the app process: it records a start time, creates four shared helpers held in static
 * fields, and loads the phone-tab icons. Static methods let other code switch between a
 * radio-button tab and a toggle-button tab. onCreate never sets radioTab or toggleTab, so they
 * must be assigned before either tab method runs. The toggle's focusable flag holds which icon
 * applies: showPhoneTab writes it and switchTab reads it.
 */
package com.oblalin;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.ToggleButton;

import com.oblalin.contact.BlockListDatabase;
import com.oblalin.contact.ContactCache;
import com.oblalin.contact.PrefStore;
import com.oblalin.helper.HttpRequester;

public class BootApp extends Application{
	
	public static PrefStore database;
	public static HttpRequester helper;
	public static ContactCache settings;
	public static BlockListDatabase contacts;
	
	public static String tag;
	
	private static long startTime;
	
	/**
	 * Logs the milliseconds since onCreate stored startTime; if called before onCreate, startTime
	 * is still 0.
	 */
	public static void logBootComplete(){
		Log.i("BA", "onBootComplete " + (System.currentTimeMillis()-startTime));
	}
	
	public static RadioButton radioTab;
	public static ToggleButton toggleTab;	
	public static TabHost tabHost;
	
	private static Drawable phoneTabIcon,phoneTabSelectedIcon,phoneTabPressedIcon;
	
	/**
	 * True shows the selected icon and makes the toggle focusable; false shows the pressed icon
	 * and clears focusability.
	 */
	public static void showPhoneTab(boolean primary){
		radioTab.setVisibility(View.GONE);
		toggleTab.setVisibility(View.VISIBLE);
		toggleTab.setFocusable(primary);
		if(primary)
		{
			toggleTab.setCompoundDrawablesWithIntrinsicBounds(null,phoneTabSelectedIcon, null, null);
		}else
		{
			toggleTab.setCompoundDrawablesWithIntrinsicBounds(null,phoneTabPressedIcon, null, null);
		}
	}
	
	/**
	 * True shows the radio tab and hides the toggle; false shows the toggle again with the icon
	 * that showPhoneTab last chose.
	 */
	public static void switchTab(boolean primary){
		if(primary){
			radioTab.setVisibility(View.VISIBLE);
			toggleTab.setVisibility(View.GONE);
		}else{
			radioTab.setVisibility(View.GONE);
			toggleTab.setVisibility(View.VISIBLE);
			
			// the toggle's focusable flag remembers which phone tab icon to show
			if(toggleTab.isFocusable())
			{
				toggleTab.setCompoundDrawablesWithIntrinsicBounds(null,phoneTabSelectedIcon, null, null);
			}else
			{
				toggleTab.setCompoundDrawablesWithIntrinsicBounds(null,phoneTabPressedIcon, null, null);
			}
		}
	}

	@Override
    public void onCreate() {
		// Taken before super.onCreate, so the logged boot time covers all the setup below.
		this.startTime = System.currentTimeMillis();
		Log.i("BA","onCreate");
		
        super.onCreate();
       
        database = new PrefStore(this);
        settings = new ContactCache(this);
        helper = new HttpRequester(this);
        contacts = new BlockListDatabase(this);
        
        phoneTabIcon = this.getResources().getDrawable(R.drawable.tab_phone);
		// Both tab methods use these icons, so they depend on onCreate having run.
		phoneTabSelectedIcon = this.getResources().getDrawable(R.drawable.tab_phone_selected1);
		phoneTabPressedIcon=this.getResources().getDrawable(R.drawable.tab_phone_selected2);
    }
    
}
