/*
 * Title screen: it animates the play button, requests consent information while the
 * already_viewed_gdpr preference is not yet true, and makes sure an app-open ad manager exists. It
 * also wires the share, rate and privacy entries and the sound toggles. goSelection opens the
 * picture selection screen and uses suppressMusic so that this screen's onPause does not stop the
 * music during that switch. onResume reapplies the sound state from SoundManager.
 */
package com.Zallavik.coloringdinosaursnew;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.BackCallback;

import com.Zallavik.coloringdinosaursnew.selection.SelectionActivity;
import com.Zallavik.coloringdinosaursnew.util.AppOpenManagerNew;
import com.Zallavik.coloringdinosaursnew.util.MyApplication;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import gdpr.ConsentParams;

import consent.ConsentHandler;

import privacy.ConsentParamsBuilder;

import ads.StartMenuClickListener;

import support.PendingTask;

import sound.TaskRunner;

import services.SoundManager;
import common.ConsentUpdateListener;

import callbacks.ConsentErrorListener;

public class StartActivity extends BaseActivity {

    public LinearLayout shareLayout;
    public LinearLayout rateLayout;
    public LinearLayout privacyLayout;
    public ImageView soundOffButton;
    public ImageView soundOnButton;
    /**
     * Same role as in ColoringActivity: while true, pausing and switching sound off skip
     * stopMusic; updateSoundState clears it whenever sound is on.
     */
    public boolean suppressMusic = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        ImageView playButton = findViewById(R.id.playGame);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.play);
        playButton.startAnimation(anim);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ConsentHandler consentManager = new ConsentHandler(8);
        consentManager.activity = this;
        // The file name package + _preferences is the one default shared preferences use, so the
        // flag can be written through either API.
        SharedPreferences prefs = this.getSharedPreferences(
                this.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("already_viewed_gdpr", false)) {
            ConsentParamsBuilder builder = new ConsentParamsBuilder();
            // Consent is requested without the under-age tag.
            builder.tagForUnderAge = false;
            ConsentParams params = new ConsentParams(builder);
            zzj ci = zza.zza(this).zzb();
            consentManager.consentInformation = ci;
            // The result goes to ConsentUpdateListener, which holds the handler that now carries
            // this activity and the consent information; failures go to ConsentErrorListener.
            ci.requestConsentInfoUpdate(
                    this,
                    params,
                    new ConsentUpdateListener(consentManager),
                    new ConsentErrorListener()
            );
        }
        // Clears the shared showing flag each time this screen is created, then constructs the
        // app-open manager only when none is stored yet and the application instance is available.
        AppOpenManagerNew.isShowingAd = false;
        if (AppOpenManagerNew.instance == null && MyApplication.instance != null) {
            new AppOpenManagerNew(MyApplication.instance);
        }
        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        BackCallback backCallback = new BackCallback(this, true, 2);
        dispatcher.addCallback(backCallback);

        shareLayout   = findViewById(R.id.llShare);
        rateLayout    = findViewById(R.id.llRate);
        privacyLayout = findViewById(R.id.llPrivacy);
        soundOffButton = findViewById(R.id.buttonSoundOff);
        soundOnButton  = findViewById(R.id.buttonSoundOn);

        // The second argument selects which entry the shared listener class handles: 0 for share,
        // 1 for rate and 2 for privacy, matching the layouts they are attached to.
        shareLayout.setOnClickListener(new StartMenuClickListener(this, 0));
        rateLayout.setOnClickListener(new StartMenuClickListener(this, 1));
        privacyLayout.setOnClickListener(new StartMenuClickListener(this, 2));
    }

    public void onSoundOffClick(View v) {
        SoundManager.soundOn = false;
        updateSoundState();
    }

    public void onSoundOnClick(View v) {
        SoundManager.soundOn = true;
        updateSoundState();
    }

    /**
     * Same logic as ColoringActivity.updateSoundState, applied to this screen's buttons.
     */
    public final void updateSoundState() {
        if (SoundManager.soundOn) {
            soundOffButton.setVisibility(View.VISIBLE);
            soundOnButton.setVisibility(View.INVISIBLE);
            suppressMusic = false;
            SoundManager.startMusic(this);
        } else {
            soundOnButton.setVisibility(View.VISIBLE);
            soundOffButton.setVisibility(View.INVISIBLE);
            if (!suppressMusic) {
                SoundManager.stopMusic();
            }
        }
    }

    public void goSelection(View v) {
        TaskRunner.play(PendingTask.CLICK);
        Intent intent = new Intent(this, SelectionActivity.class);
        // Set before startActivity so the onPause that follows skips stopMusic.
        suppressMusic = true;
        startActivity(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops music on leaving unless goSelection set suppressMusic first.
        if (!suppressMusic) {
            SoundManager.stopMusic();
        }
    }

    @Override
    public final void onResume() {
        // Runs on first show and on each later resume, syncing the buttons and music with
        // SoundManager.soundOn.
        super.onResume();
        updateSoundState();
    }
}
