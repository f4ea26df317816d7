/*
 * A picture picker screen. It pages through images in a ViewPager, and tapping one opens
 * ColoringActivity. It also toggles background music through the shared SoundManager.soundOn flag.
 * On create, it counts launches in shared preferences to decide whether to show a rating dialog.
 * The paused field ties updateSoundButtons, onImageClick and onPause together: music is stopped on
 * pause unless paused is true.
 */
package com.Zallavik.coloringdinosaursnew.selection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import rating.RatePositiveListener;
import rating.RateDialogListener;
import rating.RateHelper;

import com.Zallavik.coloringdinosaursnew.BaseFragmentActivity;
import com.Zallavik.coloringdinosaursnew.ColoringActivity;
import com.Zallavik.coloringdinosaursnew.R;

import java.util.Date;

import ratingoptions.RateStore;

import support.ActivityListener;
import support.PendingTask;

import sound.TaskRunner;

import services.SoundManager;

import animation.AnimationHelper;

import gallery.ImagePagerAdapter;

public class SelectionActivity extends BaseFragmentActivity {

	public ImageView soundOffButton;
	public ImageView soundOnButton;
	public ViewPager pager;

	/**
	 * Starts true, so the off branch of updateSoundButtons and onPause leave music alone until
	 * music has been started once. It is set back to true just before leaving for the coloring
	 * screen.
	 */
	public boolean paused = true;
	/**
	 * The page the pager is moved to each time onStart rebuilds it; it starts at 0.
	 */
	public int currentPage = 0;

	/**
	 * Shows the button for the opposite action, so soundOff is visible while sound is on. Turning
	 * sound on starts music and clears paused. Turning it off stops music only if paused is false.
	 */
	public final void updateSoundButtons() {
		if (SoundManager.soundOn) {
			soundOffButton.setVisibility(View.VISIBLE);
			soundOnButton.setVisibility(View.INVISIBLE);
			paused = false;
			SoundManager.startMusic(this);
		} else {
			soundOnButton.setVisibility(View.VISIBLE);
			soundOffButton.setVisibility(View.INVISIBLE);
			if (!paused)
				SoundManager.stopMusic();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selection);

		soundOffButton = findViewById(R.id.buttonSoundOff);
		soundOnButton = findViewById(R.id.buttonSoundOn);

		// Double-checked lock: the shared RateHelper is created once, with this activity as its
		// context, and reused by later creates.
		if (RateHelper.instance == null) {
			synchronized (RateHelper.class) {
				if (RateHelper.instance == null) {
					RateHelper.instance = new RateHelper(this);
				}
			}
		}
		RateHelper rateHelper = RateHelper.instance;
		// Both thresholds are written on every create. The dialog needs at least 3 launches and 3
		// days since install.
		rateHelper.installDays = 3;
		rateHelper.launchTimes = 3;
		Context rateContext = rateHelper.context;

		// Remember the first launch date and count the launches
		if (rateContext.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L) == 0L) {
			SharedPreferences.Editor editor = rateContext.getSharedPreferences("android_rate_pref_file", 0).edit();
			editor.putLong("android_rate_install_date", new Date().getTime());
			editor.apply();
		}
		// The count goes up on each run of onCreate, so a recreated activity also counts as a
		// launch.
		int launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0) + 1;
		SharedPreferences.Editor editor = rateContext.getSharedPreferences("android_rate_pref_file", 0).edit();
		editor.putInt("android_rate_launch_times", launchTimes);
		editor.apply();

		// Show a dialog if meets conditions
		boolean showRateDialog;
		// The agree flag defaults to true when never stored. A stored false blocks the dialog for
		// good.
		if (rateContext.getSharedPreferences("android_rate_pref_file", 0).getBoolean("android_rate_is_agree_show_dialog", true)
				&& rateContext.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0) >= rateHelper.launchTimes) {
			long installDate = rateContext.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L);
			int installDays = rateHelper.installDays;
			// Worked number: 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms. An install date stored at 0
			// would pass this test at once.
			if (new Date().getTime() - installDate >= installDays * 24 * 60 * 60 * 1000) {
				long remindDate = rateContext.getSharedPreferences("android_rate_pref_file", 0)
						.getLong("android_rate_remind_interval", 0L);
				// A further day (86,400,000 ms) must have passed since the stored remind value.
				// When that key is absent it reads as 0, so the check passes.
				showRateDialog = new Date().getTime() - remindDate >= 86400000;
			} else {
				showRateDialog = false;
			}
		} else {
			showRateDialog = false;
		}

		if (showRateDialog) {
			RateHelper dialogHelper = RateHelper.instance;
			// Skips showing a dialog on an activity that is already closing.
			if (!isFinishing()) {
				int sdk = Build.VERSION.SDK_INT;
				// Android 5.0 and 5.1 use a dedicated dialog style
				AlertDialog.Builder builder = new AlertDialog.Builder(this,
						sdk == 21 || sdk == 22 ? R.style.CustomLollipopDialogStyle : 0);
				RateStore options = dialogHelper.options;
				builder.setMessage(getString(R.string.rate_dialog_message));
				builder.setTitle(getString(R.string.rate_dialog_title));
				// Not cancelable, so the user must pick one of the three buttons. Neutral and
				// negative share RateDialogListener, told apart by the int argument.
				builder.setCancelable(false);
				builder.setPositiveButton(getString(R.string.rate_dialog_ok), new RatePositiveListener(options, this));
				builder.setNeutralButton(getString(R.string.rate_dialog_cancel), new RateDialogListener(this, 0));
				builder.setNegativeButton(getString(R.string.rate_dialog_no), new RateDialogListener(this, 1));
				builder.create().show();
			}
		}

		// Hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}



	public void onSoundOffClick(View view) {
		SoundManager.soundOn = false;
		view.startAnimation(AnimationHelper.clickAnimation());
		updateSoundButtons();
	}

	public void onSoundOnClick(View view) {
		SoundManager.soundOn = true;
		view.startAnimation(AnimationHelper.clickAnimation());
		updateSoundButtons();
	}

	@Override
	public final void onStart() {
		super.onStart();

		// The pager and a new adapter are rebuilt on every start, then moved back to currentPage.
		pager = (ViewPager) findViewById(R.id.pager);

		pager.setAdapter(new ImagePagerAdapter(this.getSupportFragmentManager()));

		pager.setCurrentItem(currentPage);

		ActivityListener pageListener = new ActivityListener(this, 1);
		// The listener of the last start is replaced, so only one listens.
		pager.clearOnPageChangeListeners();
		pager.addOnPageChangeListener(pageListener);

	}

	public void onImageClick(View view) {
		// Plays the click effect through TaskRunner's sound pool.
		TaskRunner.play(PendingTask.CLICK);

		Intent intent = new Intent(SelectionActivity.this,
				ColoringActivity.class);

		// The clicked view's tag must hold an Integer; a null or other type fails at this cast.
		// The category extras are fixed to category 1.
		intent.putExtra("picI", (int) view.getTag());
		intent.putExtra("sCategoryNumber", "1/pic_b/");
		intent.putExtra("nCategoryNumber", 1);

		// Keeps onPause from stopping the music, so it goes on into the coloring screen. onResume
		// resets it through updateSoundButtons.
		paused = true;


			startActivity(intent);


	}

	@Override
	public final void onPause() {
		super.onPause();

		if (!paused)
			SoundManager.stopMusic();
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Syncs the buttons and music with soundOn, which the other screen may have changed.
		updateSoundButtons();
	}
}
