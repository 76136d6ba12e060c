/*
 * Mutes and unmutes the ring stream and hangs up the current call. The hang-up goes through an
 * ITelephony handle that the constructor fetches once by reflection.
 */
package com.oblalin.helper;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public final class CallSilencer
{
	private TelephonyManager telephonyManager;
	private AudioManager audioManager;
	private boolean silenced;
	private ITelephony telephony;
	private Context context;
	
	public CallSilencer(Context context)
	{
		this.context = context;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Resolved once here; if the lookup fails it stays null for the life of this object.
		telephony = loadTelephony();
	}
	
	// Fetches the hidden ITelephony binder through TelephonyManager's private getter
	private ITelephony loadTelephony()
	{
		Method method_getITelephony = null;
		ITelephony iTelephony = null;
		// Any reflection failure is printed and swallowed, leaving null, so a later endCall fails
		// inside its own catch.
		try
		{
			method_getITelephony = TelephonyManager.class.getDeclaredMethod(
					"getITelephony", (Class[]) null);
			method_getITelephony.setAccessible(true);
			iTelephony = (ITelephony) method_getITelephony
					.invoke(telephonyManager, (Object[]) null);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return iTelephony;
	}
	
	public final void silenceRinger()
	{
		Log.i("STATE", "silenceRinger");
		try
		{
			// Set before muting so recoverRinger knows a mute was requested; it is never cleared,
			// so each later recoverRinger unmutes again.
			silenced = true;
			audioManager.setStreamMute(AudioManager.STREAM_RING, true);
			Log.i("STATE", "silent ok");
		} catch (Exception e)
		{
			e.printStackTrace();
			Log.e("STATE", "silent fail");
		}
	}
	
	public final void recoverRinger()
	{
		Log.i("STATE", "recoverRinger");
		try
		{
			// Without a prior silenceRinger this does nothing, so a ringer muted elsewhere is left
			// muted.
			if (silenced)
			{
				audioManager.setStreamMute(AudioManager.STREAM_RING, false);
				Log.i("STATE", "recoverRinger ok");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			Log.e("STATE", "recoverRinger fail");
		}
	}
	
	public final void endCall()
	{
		Log.i("STATE", "endCall");
		try
		{
			// With a null handle this throws NullPointerException, which the catch below logs as a
			// failure.
			telephony.endCall();
			Log.i("STATE", "endCall ok");
		} catch (Exception e)
		{
			e.printStackTrace();
			Log.e("STATE", "endCall fail");
		}
	}
}
