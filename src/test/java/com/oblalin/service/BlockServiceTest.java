/*
 * Runs BlockService with a fake ITelephony that counts endCall, and drives the shadow telephony
 * call state to check muting, ending and counting. startService builds the service and runs the
 * one-second ringer restore from the initial idle report, so each test starts unmuted. The tests
 * read the ring stream's mute state on the service's own AudioManager.
 */
package com.oblalin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.oblalin.BootApp;
import com.oblalin.StandInRunner;
import com.oblalin.StandIns;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(StandInRunner.class)
public class BlockServiceTest {
	private int ended;
	private ShadowTelephonyManager phone;
	private AudioManager audio;

	/** The platform's telephony stand-in counts ended calls; the service listens to the call state. */
	@Before
	public void startService() {
		StandIns.register();
		StandIns.seed();
		// setupITelephonyForTest installs the counter, so each call the service ends raises ended.
		TelephonyManager.setupITelephonyForTest(new ITelephony() {
			public boolean endCall() {
				ended++;
				return true;
			}
		});
		BlockService service = Robolectric.setupService(BlockService.class);
		phone = shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE));
		audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
		// Listening reports the current state, idle, whose ringer restore runs a second later.
		idleFor(1000);
	}

	private boolean ringerMuted() {
		return audio.isStreamMute(AudioManager.STREAM_RING);
	}

	private void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A blocked number rings: the ringer is muted, the call ended and counted; idle unmutes. */
	@Test
	public void blockedCallIsMutedEndedAndCounted() {
		// The number is stored with dashes but rings without them, and the block must still match;
		// the block count is read back under the dashed form.
		BootApp.contacts.addBlocked("推销", "139-1234-5678");

		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13912345678");
		assertTrue(ringerMuted());
		assertEquals(1, ended);
		assertEquals(1, BootApp.contacts.getBlockTime("139-1234-5678"));

		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Unmuting comes 1000 ms after idle, so the looper is advanced by that much.
		idleFor(1000);
		assertFalse(ringerMuted());
	}

	/** Stranger blocking mutes a number no contact has for 4 s, never a contact's, and only while on. */
	@Test
	public void strangerIsMutedForFourSecondsWhileStrangerBlockingIsOn() {
		BootApp.database.setHarassment(true);
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		assertTrue(ringerMuted());
		// At 3900 ms the ringer is still muted; 100 ms more reaches 4000 ms, and it is unmuted.
		idleFor(3900);
		assertTrue(ringerMuted());
		idleFor(100);
		assertFalse(ringerMuted());
		// A stranger is only muted, never ended, so ended stays 0.
		assertEquals(0, ended);

		// 13800138000 belongs to a seeded contact, so stranger blocking leaves it unmuted.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
		assertFalse(ringerMuted());

		BootApp.database.setHarassment(false);
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		assertFalse(ringerMuted());
	}
}
