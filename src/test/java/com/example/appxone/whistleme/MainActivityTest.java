/*
 * Robolectric tests drive MainActivity, started from the package's launcher intent, against a fake
 * microphone. AudioRecord reads block until a test queues a sound in sounds, then fill the buffer
 * with a sine at its frequency, and MediaRecorder's amplitude reports the sound's level. The reads
 * counter, bumped on the app's listening thread, tells a test that the app has moved past a sound.
 * The test then idles the main looper so that UI work posted from that thread runs before it
 * asserts.
 */
package com.example.appxone.whistleme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Microphone.class)
public class MainActivityTest {

    // what the microphone hears next, as {frequency in Hz, level}; it waits for it as a real one would,
    // and a sound goes on until the next one
    static final BlockingQueue<int[]> sounds = new LinkedBlockingQueue<>();
    /**
     * The last sound taken, kept so that a read with nothing new queued repeats it; launch resets
     * it to {0, 0}, silence.
     */
    static volatile int[] heard;
    /**
     * Counts calls to readInShortArray, bumped as each read begins; helpers compare it with a
     * snapshot taken before they act.
     */
    static final AtomicInteger reads = new AtomicInteger();
    /**
     * Volatile because the listening thread writes it and getMaxAmplitude may read it on another
     * thread.
     */
    static volatile int level;
    /**
     * The thread that last read the microphone, joined by assertListeningStopped.
     */
    static volatile Thread listening;

    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            // Reports the second value of the current sound, so a queued loudness shows up as
            // amplitude.
            return level;
        }
    }

    MainActivity main;
    ImageView onOff;
    Spinner spinner;

    @Before
    public void launch() throws Exception {
        heard = new int[] {0, 0};
        // Every media source is treated as 1000 ms long and prepared with no delay, so the app's
        // tones can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                listening = Thread.currentThread();
                reads.incrementAndGet();
                int[] sound = null;
                try {
                    // Polls in 5 ms steps rather than blocking, so clearing MainActivity.recording
                    // releases a waiting read and the listening thread can end.
                    while (sound == null && MainActivity.recording) {
                        sound = sounds.poll(5, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that poll cleared, so the app's loop can still
                    // see it.
                    Thread.currentThread().interrupt();
                }
                // Null when recording ended or the wait was interrupted; the previous sound then
                // stands.
                if (sound != null) {
                    heard = sound;
                }
                int hz = heard[0];
                level = heard[1];
                // Each read starts at phase zero with amplitude 8000 at 44100 samples a second;
                // 2000 Hz repeats every 22.05 samples.
                for (int i = 0; i < size; i++) {
                    audioData[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * hz * i / 44100));
                }
                return size;
            }
        });
        // Launching through the launcher intent also checks that the manifest's launcher activity
        // is MainActivity; the cast below fails otherwise.
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.appxone.whistleme");
        Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        main = (MainActivity) Robolectric.buildActivity(launcher, start).setup().get();
        onOff = main.findViewById(R.id.on_off);
        spinner = main.findViewById(R.id.spinner);
    }

    @After
    public void stopListening() {
        // The flag is static and survives between tests, so clearing it stops a fake read still
        // polling from a previous test.
        MainActivity.recording = false;
    }

    @Test
    public void launcherOpensTheMainScreenWithTheTonesAndTheAd() {
        assertEquals(4, spinner.getAdapter().getCount());
        assertEquals("pedantic", spinner.getAdapter().getItem(2));
        RelativeLayout ad = main.findViewById(R.id.adLayout);
        assertTrue(ad.getChildAt(0) instanceof AdView);
    }

    @Test
    public void choosingAToneInTheSpinnerSetsTheAlarm() {
        // The same spinner index is expected to land in the shared static field.
        choose(2);
        assertEquals(2, onItemselected.position);
    }

    @Test
    public void volumeBarSetsTheMediaVolume() {
        SeekBar volume = main.findViewById(R.id.detect_seekbae);
        AudioManager audio = main.getSystemService(AudioManager.class);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        volume.setProgress(4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void sensitivityBarSetsTheLowestWhistleUpTo1400() {
        SeekBar sensitivity = main.findViewById(R.id.seekBar);
        // The expected values pin the mapping: progress 300 gives 1200, and 900 is capped at 1400.
        sensitivity.setProgress(300);
        assertEquals(1200, main.set_minimum1);
        sensitivity.setProgress(900);
        assertEquals(1400, main.set_minimum1);
    }

    @Test
    public void whistleWhileListeningPlaysTheChosenToneAndOpensTheSecondScreen() throws Exception {
        listen();
        assertEquals(R.drawable.detection_on, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        assertFalse(spinner.isEnabled());
        // A 2000 Hz sound at level 10000 counts as a whistle; with no tone chosen, the alarm is
        // expected to be bells.
        hear(2000, 10000);
        assertAlarm(R.raw.bells);

        // a whistle that lasts two reads rings once
        choose(3);
        listen();
        int before = reads.get();
        sounds.add(new int[] {2000, 10000});
        sounds.add(new int[] {2000, 10000});
        // A count above before + 1 means a read after the one that took the first sound has begun.
        await(() -> reads.get() > before + 1);
        shadowOf(getMainLooper()).idle();
        assertAlarm(R.raw.radio);
        // assertAlarm consumed one start of the second screen, so none may follow: the double
        // whistle started it only once.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void soundsThatAreNoWhistleAreIgnored() throws Exception {
        SeekBar sensitivity = main.findViewById(R.id.seekBar);
        // Sets the lowest whistle to 1200, so 300 Hz and 1100 Hz fall below it; 2000 Hz at level
        // 3000 is expected to be too quiet.
        sensitivity.setProgress(300);
        listen();
        hear(300, 10000);
        hear(1100, 10000);
        hear(2000, 3000);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(MainActivity.m1.isPlaying());
        assertTrue(MainActivity.recording);
        assertFalse(spinner.isEnabled());
    }

    @Test
    public void tappingAgainTurnsDetectionOff() throws Exception {
        listen();
        // A second tap on the same button turns detection off.
        onOff.performClick();
        assertEquals(R.drawable.detection_off, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        assertTrue(spinner.isEnabled());
        assertListeningStopped();
    }

    @Test
    public void secondScreenShowsOverTheLockScreenAndBackStopsTheTone() throws Exception {
        listen();
        hear(2000, 10000);
        MediaPlayer tone = MainActivity.m1;
        // Builds the second screen from the intent that the main screen started.
        second alarm = Robolectric.buildActivity(second.class, shadowOf(main).getNextStartedActivity()).setup().get();
        int lockScreen = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        // Masking with the three flags checks that each is set, whatever other flags the window
        // has.
        assertEquals(lockScreen, alarm.getWindow().getAttributes().flags & lockScreen);
        alarm.onBackPressed();
        assertFalse(tone.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tone).getState());
        // then back on the main screen leaves the app, with no call to the released tone
        shadowOf(tone).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnTheMainScreenStopsALoopingTone() throws Exception {
        listen();
        hear(2000, 10000);
        MediaPlayer tone = MainActivity.m1;
        main.onBackPressed();
        assertFalse(tone.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tone).getState());
    }

    @Test
    public void backWhileListeningStopsTheRecordingAndTheTimer() throws Exception {
        listen();
        // Kept so that its state can still be checked after back.
        MediaRecorder recorder = main.media_record;
        main.onBackPressed();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertListeningStopped();
    }

    void choose(int tone) {
        // A touch down precedes the selection, as it would for a user's choice; idling delivers
        // the listener callback that AdapterView posts.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        spinner.setSelection(tone);
        shadowOf(getMainLooper()).idle();
    }

    // taps on_off and waits until the microphone is read
    void listen() throws InterruptedException {
        int before = reads.get();
        onOff.performClick();
        // The read already waiting was counted earlier, so a higher count means a new read has
        // begun after the tap.
        await(() -> reads.get() > before);
    }

    // the microphone hears a sound; the app handles it while the microphone waits for the next one
    void hear(int hz, int loudness) throws InterruptedException {
        int before = reads.get();
        sounds.add(new int[] {hz, loudness});
        // The read that was waiting was counted before the sound was added, so a higher count
        // means the next read began and the app has finished handling this sound.
        await(() -> reads.get() > before);
        shadowOf(getMainLooper()).idle();
    }

    void assertAlarm(int tone) throws InterruptedException {
        // The alarm must loop the chosen tone, open the second screen and leave detection switched
        // off with the spinner enabled again.
        assertEquals(tone, shadowOf(MainActivity.m1).getSourceResId());
        assertTrue(MainActivity.m1.isPlaying());
        assertTrue(MainActivity.m1.isLooping());
        assertEquals(second.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.detection_off, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        assertTrue(spinner.isEnabled());
        assertListeningStopped();
    }

    // the listening loop ends, its timer thread with it, and lets go of the microphone
    void assertListeningStopped() throws InterruptedException {
        // Bounded at 5 s, so a loop that never ends fails the isAlive check instead of hanging the
        // test.
        listening.join(5000);
        assertFalse(listening.isAlive());
        // A released AudioRecord reports STATE_UNINITIALIZED.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, main.recorder.getState());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(main.media_record).getState());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Checks up to 500 times at 10 ms, about 5 s, then asserts once more so that a timeout
        // fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
