/*
 * Listens to the microphone for a sound whose pitch and loudness fall inside set ranges, and when
 * one is heard it loops the alarm sound picked in the spinner and opens the second screen.
 * onCreate wires up the ad banner, the sound spinner, a bar for the music stream volume and a bar
 * that raises the lowest pitch accepted. The on/off image starts a Timer task that estimates pitch
 * from zero crossings in raw PCM read by an AudioRecord, and takes loudness from a MediaRecorder
 * that writes to /dev/null. Each result is posted to the UI thread and checked there. The static
 * recording flag ends the background loop, inc tracks whether detection is on, and the static
 * player m1 is shared with the second screen.
 */
package com.example.appxone.whistleme;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

    SeekBar seekBar,volumeSeekbar;
    public static TextView show;
    MediaRecorder media_record;
    /**
     * inc is 0 while detection is off and 1 while it runs; set_minimum1 is the lowest accepted
     * pitch, minimum plus the sensitivity bar's progress, capped at 1400.
     */
    int inc  = 0,enable_disable = 4,minimum = 900,set_minimum1,counter;
    boolean on_off;
    ImageView enable_disable_whistle;
    Spinner spin;
    /**
     * Static and read by the background loop on each pass; setting it false from the UI thread,
     * onBackPressed or a detection makes that loop end and release both recorders.
     */
    public static boolean recording;
    short[] shortArr;
    byte[] buf = new byte[80000];
    private String outputFile = null;
    /**
     * Static so the second activity can stop and release the alarm that this activity started,
     * then put a whistle player back in its place.
     */
    public static MediaPlayer m1;
    TextView amp_loop,amp_sek;
    public static TextView ghg,gh,amplitude1;
    int blockSize = 2048;
    Button play,start,stop;
    int amplitude;
    public float frequency;
    TextView fre,se;
    boolean detecting;
    float feww;
    Window wind;
    AudioRecord recorder;
    int curBrightnessValue;
    Timer t;

    AudioManager audioManager = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView mAdView = new AdView(getApplicationContext());
        String ad_Id = getString(R.string.banner_ad_unit_id);

        RelativeLayout relativeLayout = findViewById(R.id.adLayout) ;
        relativeLayout.addView(mAdView);

        mAdView.setAdUnitId(ad_Id);
        mAdView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        seekBar = findViewById(R.id.seekBar);
        enable_disable_whistle = findViewById(R.id.on_off);

        spin = findViewById(R.id.spinner);

        ArrayAdapter<String> array = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdownselected, R.id.tv_dropDownMenu, getResources().getStringArray(R.array.song));
        spin.setAdapter(array);
        // The spinner position is read through this static field as the alarm index: 0 bells, 1
        // know, 2 pedantic, 3 radio.
        onItemselected.position = 0;

        spin.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
            // The item-selection listener is attached only once the spinner has been touched, and
            // attached again on each later touch.
            spin.setOnItemSelectedListener(new onItemselected());
                return false;
            }
        });

        try {
            volumeSeekbar = findViewById(R.id.detect_seekbae);
            volumeSeekbar.setProgress(100);
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The bar's range is set to the music stream's own scale and then to its current
            // level, so progress values map straight to stream volume steps.
            volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar arg0) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {

                }

                @Override
                public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                    // Flags 0 changes the music stream volume without showing the system volume
                    // panel.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

            });


        }catch (Exception e){
            // If setting up the volume bar throws, the error is only printed and the rest of
            // onCreate still runs.
            e.printStackTrace();
        }

        set_minimum1 = minimum;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
              // Example: progress 300 gives 900 + 300 = 1200; progress 700 gives 1600, which the
              // check below cuts to 1400.
              set_minimum1 = minimum + progress;

                if (set_minimum1 >= 1400){
                    set_minimum1 = 1400;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        show = findViewById(R.id.show_text);

        detecting = true;
        m1 = MediaPlayer.create(MainActivity.this,R.raw.whistle);
            // Set up here but never prepared or started; the Timer task replaces it with a fresh
            // recorder each time detection begins.
            media_record = new MediaRecorder();
            media_record.setAudioSource(MediaRecorder.AudioSource.MIC);
            media_record.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            media_record.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            media_record.setOutputFile("/dev/null");


        enable_disable_whistle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

               // A fresh whistle player is made on every tap, whether this tap turns detection on
               // or off.
               on_off = true;
                m1 = MediaPlayer.create(MainActivity.this,R.raw.whistle);
                enable_disable_whistle.setImageResource(R.drawable.detection_on);
                // First tap (inc 0) starts detection and locks the spinner; the next tap (inc 1)
                // stops it.
                if (inc == 0) {
                    spin.setEnabled(false);
                    enable_disable = 5;
                    detecting = true;
                    inc = 1;

                   t = new Timer();
                  // Runs once, 10 ms after scheduling, on the Timer's own thread; run() then stays
                  // inside its while loop until recording turns false.
                  t.schedule(new TimerTask() {
                       @Override
                       public void run() {



                           // The buffer is three times the platform's minimum for 44100 Hz mono
                           // 16-bit input, and the same number sizes the sample array below.
                           int bufferSize = 3 * AudioRecord.getMinBufferSize(44100,AudioFormat.CHANNEL_CONFIGURATION_MONO,AudioFormat.ENCODING_PCM_16BIT);
                            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,44100,AudioFormat.CHANNEL_CONFIGURATION_MONO,AudioFormat.ENCODING_PCM_16BIT,bufferSize);
                           short[] audioData = new short[bufferSize];
                           recording = true;

                           // second recorder only used to read the peak amplitude
                           media_record = new MediaRecorder();
                           media_record.setAudioSource(MediaRecorder.AudioSource.MIC);
                           media_record.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                           media_record.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                           media_record.setOutputFile("/dev/null");
                           try {
                               media_record.prepare();
                               // If prepare fails, the error is only printed and the loop still
                               // runs, but the amplitude read from this recorder is then not
                               // usable.
                               media_record.start();
                           } catch (IOException e) {
                               e.printStackTrace();
                           }

                           while (recording) {

                               if (recorder.getState()==AudioRecord.STATE_INITIALIZED) {


                                   // On the first pass the recorder is stopped, so that pass only
                                   // starts capture; reading begins on the next pass.
                                   if (recorder.getRecordingState()==AudioRecord.RECORDSTATE_STOPPED) {

                                       recorder.startRecording();

                                   }else {
                                       recorder.read(audioData, 0, bufferSize);
                                       // estimate the pitch from the number of zero crossings
                                       int numberCrossing = 0;
                                       int numSamples = audioData.length;
                                       for (int p = 0; p < numSamples-1; p++) {

                                           // A crossing counts when a sample is above zero and the
                                           // next is zero or below, or when a sample is below zero
                                           // and the next is zero or above.
                                           if ((audioData[p] > 0 && audioData[p + 1] <= 0) || (audioData[p] < 0 && audioData[p + 1] >= 0)) {
                                               numberCrossing++;
                                           }
                                       }
                                       float numberSeconds = numSamples / 44100.0f;
                                       // numberCrossing / 2 is integer division before the float
                                       // divide; example: one second of samples (44100) with 4001
                                       // crossings gives 2000 / 1.0 = 2000 Hz.
                                       frequency = numberCrossing / 2 / numberSeconds;
                                       // MediaRecorder reports the highest absolute amplitude
                                       // sampled since its previous call, so each pass sees only
                                       // the sound since the last read.
                                       amplitude = media_record.getMaxAmplitude();


                                       runOnUiThread(new Runnable() {


                                           @Override
                                           public void run() {

                                               // Re-checks recording because several posted
                                               // runnables can queue up; once one has fired and
                                               // cleared the flag, later ones do nothing. All four
                                               // bounds are inclusive.
                                               if (recording && frequency >= set_minimum1 && frequency <= 5000 && amplitude >= 7000 && amplitude <= 20000) {

                                                   spin.setEnabled(true);

                                                   // Each branch cancels the timer, ends the loop,
                                                   // resets the toggle and starts the chosen alarm
                                                   // looping; any position outside 0 to 3 starts no
                                                   // alarm, yet the second screen still opens.
                                                   if (onItemselected.position == 0){

                                                       detecting = false;
                                                       counter = 1;
                                                       t.cancel();
                                                       recording = false;
                                                       inc = 0;
                                                       m1 = MediaPlayer.create(MainActivity.this, R.raw.bells);
                                                       m1.setLooping(true);
                                                       m1.start();
                                                   }else if (onItemselected.position == 1) {

                                                       detecting = false;
                                                       counter = 1;
                                                       t.cancel();
                                                       recording = false;
                                                       inc = 0;
                                                       m1 = MediaPlayer.create(MainActivity.this, R.raw.know);
                                                       m1.setLooping(true);
                                                       m1.start();
                                                   }else if (onItemselected.position == 2){
                                                       detecting = false;
                                                       counter = 1;
                                                       t.cancel();
                                                       recording = false;
                                                       inc = 0;
                                                       m1 = MediaPlayer.create(MainActivity.this, R.raw.pedantic);
                                                       m1.setLooping(true);
                                                       m1.start();
                                                   }else if (onItemselected.position == 3) {
                                                       detecting = false;
                                                       counter = 1;
                                                       t.cancel();
                                                       recording = false;
                                                       inc = 0;
                                                       m1 = MediaPlayer.create(MainActivity.this, R.raw.radio);
                                                       m1.setLooping(true);
                                                       m1.start();
                                                   }

                                                   // Opens the second screen after the alarm has
                                                   // started and shows the detection image as off.
                                                   Intent i = new Intent(MainActivity.this,second.class);
                                                   startActivity(i);
                                                   enable_disable_whistle.setImageResource(R.drawable.detection_off);
                                                   detecting = false;

                                                   counter = 1;
                                                   t.cancel();
                                                   recording = false;
                                                   inc = 0;

                                               }
                                           }
                                       });
                                   }
                               }
                          }
                           // Reached only after recording turns false, so both recorders are
                           // released on the Timer thread and not by the code that stopped
                           // detection.
                           recorder.release();
                           media_record.release();

                       }
                   },10);

           } else if (inc == 1) {
                    // Clearing recording lets the background loop finish its current pass and
                    // release both recorders; t.cancel() only drops the timer, not the task
                    // already running.
                    spin.setEnabled(true);
                    detecting = false;
                    recording = false;
                    enable_disable_whistle.setImageResource(R.drawable.detection_off);
                    t.cancel();
                    recording = false;
                    inc = 0;
                }
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When nothing is playing, m1 is replaced by an unstarted player for the chosen sound, so
        // the isPlaying check below is false and it is not stopped.
        if (!m1.isPlaying()) {
            if (onItemselected.position == 0)
            {
                m1 = MediaPlayer.create(MainActivity.this, R.raw.bells);
            }else if (onItemselected.position == 1)
            {
                m1 = MediaPlayer.create(MainActivity.this, R.raw.know);
            }else if (onItemselected.position == 2)
            {
                m1 = MediaPlayer.create(MainActivity.this, R.raw.pedantic);
            }else if (onItemselected.position ==3 ){
                m1 = MediaPlayer.create(MainActivity.this, R.raw.radio);
            }
        }

        // A playing alarm is stopped and released, and m1 is reset to the whistle clip so later
        // code always finds a usable player.
        if (m1.isPlaying()){
            m1.stop();
            m1.release();
            m1 = MediaPlayer.create(MainActivity.this, R.raw.whistle);

        }

        // The recorder is stopped here only while detection runs; clearing recording afterwards
        // lets the background loop end.
        if (recording) {
            media_record.stop();
            media_record.release();
            t.cancel();
        }
        recording = false;

    }
}
