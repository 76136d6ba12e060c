/*
 * Wraps the default SharedPreferences for app settings and counters. Each setter writes with
 * commit, so the value is on disk when it returns. Each boolean setting has a getter with its own
 * default. readInt returns 0 for missing keys. enableShortCut, enableHelp and markScoreAsked only
 * write true; no method here resets them.
 */
package com.oblalin.contact;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.oblalin.helper.NetworkTypeHelper;
import com.oblalin.helper.VersionHelper;

public final class PrefStore {
	private Context context;
	private SharedPreferences prefs;

	public PrefStore(Context context) {
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
	}

	private int readInt(String key) {
		// A missing key reads as 0, so getOpenCount and getLastUpdateTime start from 0.
		return this.prefs.getInt(key, 0);
	}

	private void writeInt(String key, int value) {
		this.prefs.edit().putInt(key, value).commit();
	}

	private void writeBoolean(String key, boolean value) {
		this.prefs.edit().putBoolean(key, value).commit();
	}

	public final int getLastUpdateTime() {
		return readInt("pref_lastUpdateTime");
	}

	public final void setLastUpdateTime(int time) {
		writeInt("pref_lastUpdateTime", time);
	}

	public final void setCallsGroup(boolean value) {
		writeBoolean("setter_callsGroup", value);
	}

	public final void setSortRule(boolean value) {
		writeBoolean("setter_sortRule", value);
	}

	public final boolean isCallsGroup() {
		// Default true when unset; isShowNumber, isShortCut, isHelp and isScoreAsked default to
		// false instead.
		return prefs.getBoolean("setter_callsGroup", true);
	}

	public final void setIcon(boolean value) {
		writeBoolean("setter_icon", value);
	}

	public final boolean isSortRule() {
		return prefs.getBoolean("setter_sortRule", true);
	}

	public final void setShowNumber(boolean value) {
		writeBoolean("setter_shownumber", value);
	}

	public final boolean isIcon() {
		return prefs.getBoolean("setter_icon", true);
	}

	public final void setTransparent(boolean value) {
		writeBoolean("setter_touming", value);
	}

	public final boolean isShowNumber() {
		return prefs.getBoolean("setter_shownumber", false);
	}

	public final void setHarassment(boolean value) {
		writeBoolean("setter_saorao", value);
	}

	public final boolean isTransparent() {
		return prefs.getBoolean("setter_touming", true);
	}

	public final void setAudio(boolean value) {
		writeBoolean("setter_audio", value);
	}

	public final boolean isHarassment() {
		return prefs.getBoolean("setter_saorao", true);
	}

	public final void setFeedback(boolean value) {
		writeBoolean("setter_feedback", value);
	}

	public final boolean isAudio() {
		return prefs.getBoolean("setter_audio", true);
	}

	public final boolean isFeedback() {
		return prefs.getBoolean("setter_feedback", true);
	}

	public final void enableShortCut() {
		writeBoolean("pref_shortCut", true);
	}

	public final boolean isShortCut() {
		return prefs.getBoolean("pref_shortCut", false);
	}

	public final void enableHelp() {
		writeBoolean("pref_help", true);
	}

	public final boolean isHelp() {
		return prefs.getBoolean("pref_help", false);
	}

	public final void markScoreAsked() {
		writeBoolean("pref_askScroe", true);
	}

	public final boolean isScoreAsked() {
		return prefs.getBoolean("pref_askScroe", false);
	}

	/**
	 * Reads then writes, so starting from a missing key the count becomes 1.
	 */
	public final void incrementOpenCount() {
		int v = readInt("pref_opencount");
		writeInt("pref_opencount", v + 1);
	}

	public final int getOpenCount() {
		return readInt("pref_opencount");
	}

	/**
	 * Builds one pipe-separated string of model, build, SDK, line number, subscriber and device
	 * ids, SIM serial, country, network name, external storage state and app version.
	 */
	public final String getDeviceInfo() {
		// "phone" is the telephony service name, the value of Context.TELEPHONY_SERVICE.
		TelephonyManager tm = (TelephonyManager) this.context.getSystemService("phone");
		tm.getLine1Number();

		// use-sdk is true only when the external storage state is "mounted".
		String ua = " model:" + Build.MODEL + "|system:" + Build.DISPLAY + "|sdk:" + Build.VERSION.SDK + "|sdk-version:"
				+ Build.VERSION.RELEASE + "|number:" + tm.getLine1Number() + "|imsi:" + tm.getSubscriberId() + "|imei:"
				+ tm.getDeviceId() + "|sim-serial:" + tm.getSimSerialNumber() + "|iso:" + tm.getNetworkCountryIso()
				+ "|network:" + NetworkTypeHelper.getActiveNetworkName(context) + "|use-sdk:"
				+ Environment.getExternalStorageState().equals("mounted") + "|version:" + VersionHelper.getVersionName(this.context);

		return ua;
	}
}
