/*
 * Dial pad view built on the sliding panel of AbstractSliding. The constructor wires every key
 * button to a listener that calls back into playTone, performHaptic and sendKeyPress, which type
 * into the EditText supplied through setNumberInput. That field must be set before any key,
 * setNumber or setSlidingVisible is used. The view registers one receiver for two app broadcasts
 * and releases it and the tone generator when detached. Tone, haptic and transparency choices are
 * read from BootApp.database each time they are needed.
 */
package com.oblalin.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.adapter.HistoryAdapter;

public class Dialplate extends AbstractSliding {
    Handler            handler;

    EditText           numberInput;

    private AudioManager audioManager;
    Runnable           delayedRunnable = new BackspaceRepeatRunnable(this);
    HistoryAdapter     dialCallback;
    private int        toneVolume;
    private ToneGenerator toneGenerator;

    /**
     * One receiver instance serves both actions, so the single unregister call on detach removes
     * both registrations.
     */
    private BroadcastReceiver dialReceiver = new DialBroadcastReceiver(this);

    public Dialplate(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        handler = new Handler();

        // The delete, 1, star and 0 keys also get long-click listeners, so each of those views
        // carries two handlers.
        findViewById(R.id.dialplate_delete).setOnClickListener(new BackspaceClickListener(this));
        findViewById(R.id.dialplate_delete).setOnLongClickListener(new ClearInputLongClickListener(this));
        findViewById(R.id.dialplate_paste).setOnClickListener(new PasteNumberClickListener(this));
        findViewById(R.id.dialplate_dial_button)
                                 .setOnClickListener(new DialButtonClickListener(this));
        findViewById(R.id.dialplate_1).setOnClickListener(new DigitOneClickListener(this));
        findViewById(R.id.dialplate_1).setOnLongClickListener(new DialVoicemailLongClickListener(this));
        findViewById(R.id.dialplate_2).setOnClickListener(new DigitTwoClickListener(this));
        findViewById(R.id.dialplate_3).setOnClickListener(new DialKey3Listener(this));
        findViewById(R.id.dialplate_4).setOnClickListener(new DialKey4Listener(this));
        findViewById(R.id.dialplate_5).setOnClickListener(new DialKey5Listener(this));
        findViewById(R.id.dialplate_6).setOnClickListener(new DialKey6Listener(this));
        findViewById(R.id.dialplate_7).setOnClickListener(new DialKey7Listener(this));
        findViewById(R.id.dialplate_8).setOnClickListener(new DialKey8Listener(this));
        findViewById(R.id.dialplate_9).setOnClickListener(new DialKey9Listener(this));
        findViewById(R.id.dialplate_star).setOnClickListener(new DialKeyStarListener(this));
        findViewById(R.id.dialplate_star).setOnLongClickListener(new DialKeyCommaLongClickListener(this));
        findViewById(R.id.dialplate_0).setOnClickListener(new DialKey0Listener(this));
        findViewById(R.id.dialplate_0).setOnLongClickListener(new DialKeyPlusLongClickListener(this));
        findViewById(R.id.dialplate_sharp).setOnClickListener(new DialKeyPoundListener(this));
        findViewById(R.id.dialplate_slideup)
                                 .setOnClickListener(new DialSlideToggleListener(this));

        // Alpha is applied once here and changes later only when refreshAlpha is called again.
        refreshAlpha();

        getContext().registerReceiver(dialReceiver,
                                                               new IntentFilter("com.oblalin.broadcast.opendial"));
        getContext().registerReceiver(dialReceiver,
                                                          new IntentFilter("com.oblalin.broadcast.toggle_touming"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This pairs with the constructor's registration. The tone generator is released so no
        // audio resource is held after the view leaves the window; playTone recreates it on
        // demand.
        getContext().unregisterReceiver(dialReceiver);
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    /**
     * Overrides the parent's touch handling, so a touch on the dial pad never hides the panel and
     * is never consumed.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return false;
    }

    /**
     * Vibrates on key press when feedback is enabled in the settings, ignoring both the system
     * setting and the view's own haptic setting.
     */
    static void performHaptic(final View view) {
        if (BootApp.database.isFeedback()) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                                                                       | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
    }

    /**
     * An alpha of 230 out of 255 makes the panel background slightly see-through when the
     * transparent setting is on. invalidate redraws it with the new value.
     */
    final void refreshAlpha() {
        if (BootApp.database.isTransparent()) {
            findViewById(R.id.dialplate_slideup).getBackground().setAlpha(230);
        } else {
            findViewById(R.id.dialplate_slideup).getBackground().setAlpha(255);
        }

        findViewById(R.id.dialplate_slideup).invalidate();
    }

    /**
     * Tone ids 0 to 9 match ToneGenerator's DTMF digit constants, so each key passes its own
     * digit.
     */
    final void playTone(final int tone) {
        int ringerMode = audioManager.getRingerMode();

        // Ringer modes 0 and 1 are AudioManager's silent and vibrate modes, in which no key tone
        // is played.
        if ((ringerMode == 0) || (ringerMode == 1)) {
            return;
        }

        if (!BootApp.database.isAudio()) {
            return;
        }

        // The generator is created on first use, and again after it was released on detach.
        if (toneGenerator == null) {
            createToneGenerator();
        }

        // Each tone lasts 150 ms.
        toneGenerator.startTone(tone, 150);
    }

    public final void setNumberInput(final EditText numberInput) {
        this.numberInput = numberInput;
    }

    public final void setDialCallback(final HistoryAdapter adapter) {
        this.dialCallback = adapter;
    }

    /**
     * The caret goes after the last character. number must not be null, since its length is read.
     */
    public final void setNumber(final String number) {
        numberInput.setText(number);
        numberInput.setSelection(number.length());
        numberInput.requestFocus();
    }

    @Override
    public final void setSlidingVisible(final boolean visible) {
        super.setSlidingVisible(visible);

        // Phone tab visibility follows the panel: they are shown together and hidden together.
        BootApp.showPhoneTab(visible);

        if (visible) {
            numberInput.requestFocus();
        }
    }

    /**
     * Does nothing when key tones are disabled, leaving any existing generator as it is.
     */
    public final void createToneGenerator() {
        if (BootApp.database.isAudio()) {
            // Scales the music stream level onto 0 to 80 of ToneGenerator's 0 to 100 range; for
            // example, level 9 of 15 gives 9 * 80 / 15 = 48.
            toneVolume = (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 80)
                                                    / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // The old generator is released before it is replaced, so only one is held at a time.
            if (toneGenerator != null) {
                toneGenerator.release();
            }

            toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, toneVolume);
        }
    }

    /**
     * A down event followed by an up event makes the EditText insert the key at its cursor as if
     * it were typed.
     */
    final void sendKeyPress(final int keyCode) {
        numberInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        numberInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        numberInput.requestFocus();
    }
}
