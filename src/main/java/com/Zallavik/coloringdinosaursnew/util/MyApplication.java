/*
 * Application setup that runs once per process. It sets the static instance and builds
 * TaskRunner's SoundPool for game effects. It then maps the click and tweet tasks to the sound ids
 * being loaded, turns off night mode, and sets all 18 loaded flags to false.
 */
package com.Zallavik.coloringdinosaursnew.util;

import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.multidex.MultiDexApplication;

import com.Zallavik.coloringdinosaursnew.R;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Arrays;
import java.util.HashMap;

import support.PendingTask;

import sound.TaskRunner;

public class MyApplication extends MultiDexApplication {
    public static MyApplication instance;

    /**
     * The entries are null until onCreate fills them.
     */
    public final Boolean[] loadedFlags = new Boolean[18];

    @Override
    public final void onCreate() {

        super.onCreate();
        instance = this;


        // With one stream at most, a single effect plays at a time.
        TaskRunner.soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .setMaxStreams(1).build();
        TaskRunner.soundIds = new HashMap<>();
        // SoundPool.load returns an id at once but loads in the background, so playing before
        // loading finishes may be silent.
        TaskRunner.soundIds.put(PendingTask.CLICK, TaskRunner.soundPool.load(this, R.raw.click, 1));
        TaskRunner.soundIds.put(PendingTask.TWEET, TaskRunner.soundPool.load(this, R.raw.tweet, 1));

        // Switch the default theme mode to 1 (never night) for every delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        Arrays.fill(loadedFlags, Boolean.FALSE);

    }
}
