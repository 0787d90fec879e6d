/*
 * Shows a screen that dismisses the keyguard, appears over the lock screen and turns the display
 * on; leaving it with back stops the alarm held in MainActivity.m1.
 */
package com.example.appxone.whistleme;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class second extends Activity {
   Window wind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec);
        wind = this.getWindow();
        wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops and releases the shared player, then puts a whistle player in its place so
        // MainActivity always has a player to call isPlaying on.
        MainActivity.m1.stop();
        MainActivity.m1.release();
        MainActivity.m1 = MediaPlayer.create(this, R.raw.whistle);

    }
}
