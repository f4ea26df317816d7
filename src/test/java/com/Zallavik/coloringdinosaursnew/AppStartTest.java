/*
 * Starts the real application and launcher activity under Robolectric. The tests check the start
 * screen, preloaded sounds and day mode, looping music and the sound switch, consent, the menu
 * links, Play, Back, and app-open ad loading. setUp resets the static state that SoundManager and
 * AppOpenManagerNew keep between tests. launch() resolves the package's launch intent and takes
 * StartActivity through its full setup lifecycle.
 */
package com.Zallavik.coloringdinosaursnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.Zallavik.coloringdinosaursnew.selection.SelectionActivity;
import com.Zallavik.coloringdinosaursnew.util.AppOpenManagerNew;
import com.Zallavik.coloringdinosaursnew.util.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import callbacks.ConsentErrorListener;
import services.SoundManager;
import sound.TaskRunner;
import support.PendingTask;

/**
 * Starts the app as Android would: the application, then the manifest's launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    MyApplication app;

    @Before
    public void setUp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        SoundManager.soundOn = true;
        // A player left over from an earlier test would make startMusic do nothing.
        SoundManager.player = null;
        AppOpenManagerNew.instance = null;
        // Gives every shadow media player a 2000 ms duration and no preparation delay, so
        // MediaPlayer.create returns a player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    ActivityController<StartActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(StartActivity.class, launch).setup();
    }

    @Test
    public void launcherStartsTheStartScreen() {
        StartActivity activity = launch().get();
        assertNotNull(activity.findViewById(R.id.playGame));
        assertEquals(View.VISIBLE, activity.soundOffButton.getVisibility());
    }

    @Test
    public void applicationLoadsTheSoundsAndDayMode() {
        // soundIds is filled while the application is created, so no activity is needed for this
        // check.
        assertTrue(TaskRunner.soundIds.containsKey(PendingTask.CLICK));
        assertTrue(TaskRunner.soundIds.containsKey(PendingTask.TWEET));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void musicLoopsOnceAndSoundOffStaysOffOnTheNextScreen() {
        StartActivity activity = launch().get();
        assertTrue(SoundManager.player.isPlaying());
        assertTrue(SoundManager.player.isLooping());
        // A second startMusic call must keep the same player, because startMusic only creates one
        // while player is null.
        Object player = SoundManager.player;
        SoundManager.startMusic(activity);
        assertEquals(player, SoundManager.player);

        // Sound off stops and releases the player and swaps in the sound-on button.
        activity.findViewById(R.id.buttonSoundOff).performClick();
        assertNull(SoundManager.player);
        assertEquals(View.VISIBLE, activity.soundOnButton.getVisibility());

        // A screen built afterwards reads the shared switch, so it starts no music and shows the
        // sound-on button.
        SelectionActivity next = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        assertNull(SoundManager.player);
        assertEquals(View.VISIBLE, next.soundOnButton.getVisibility());
        assertEquals(View.INVISIBLE, next.soundOffButton.getVisibility());
    }

    @Test
    public void consentIsAskedUntilItCompletes() {
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        // A failed consent update must leave the viewed flag unset. Only the consent flow that a
        // launch starts sets it, and waitFor polls until that has happened.
        new ConsentErrorListener().onConsentInfoUpdateFailure("offline");
        assertFalse(prefs.getBoolean("already_viewed_gdpr", false));
        launch();
        Screens.waitFor(() -> prefs.getBoolean("already_viewed_gdpr", false));
        assertTrue(prefs.getBoolean("already_viewed_gdpr", false));
    }

    @Test
    public void menuSharesRatesAndOpensThePrivacyPolicy() {
        StartActivity activity = launch().get();
        activity.shareLayout.performClick();
        // Share goes through a chooser, so the ACTION_SEND intent sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        activity.rateLayout.performClick();
        // Rate opens a link ending in "id=" plus the package name, as RateStore builds it.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=" + app.getPackageName()));
        activity.privacyLayout.performClick();
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void playOpensTheSelectionAndKeepsTheMusic() {
        ActivityController<StartActivity> controller = launch();
        controller.get().findViewById(R.id.playGame).performClick();
        assertEquals(SelectionActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Stopping the start screen on the way to the selection must not stop the music.
        controller.pause().stop();
        assertTrue(SoundManager.player.isPlaying());
    }

    @Test
    public void backClosesTheApp() {
        StartActivity activity = launch().get();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appOpenAdIsLoadedOnEachForegroundStart() {
        // Sets up the process lifecycle, so the app's foreground start is observed and
        // AppOpenManagerNew creates its load callback.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        launch();
        AppOpenManagerNew manager = AppOpenManagerNew.instance;
        assertNotNull(manager.loadCallback);
        // Running the main looper lets any load finish. No ad arrives here, so appOpenAd stays
        // null and none is reported available.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppOpenManagerNew.appOpenAd);
        assertFalse(manager.isAdAvailable());
    }
}
