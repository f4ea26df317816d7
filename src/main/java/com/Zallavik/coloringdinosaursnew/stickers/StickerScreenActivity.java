/*
 * A sticker screen. It loads a saved picture from the private "bitmaps" directory as a zoomable
 * background and lists 71 sticker asset paths in a horizontal list whose adapter adds stickers to
 * stickerView. It also sets up a banner ad and the same sound toggle as the selection screen.
 * showDialog renders the sticker view into a bitmap and shows it in a dialog with home and share
 * buttons. Music is stopped on pause only when paused is false; updateSoundButtons clears paused
 * when sound is on.
 */
package com.Zallavik.coloringdinosaursnew.stickers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zallavik.coloringdinosaursnew.BaseActivity;
import com.Zallavik.coloringdinosaursnew.R;
import com.Zallavik.coloringdinosaursnew.coloringlib.TouchImageView;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import support.PendingTask;

import stickerlist.StickerAdapter;
import stickerlist.SelectionHolder;

import sound.TaskRunner;

import services.SoundManager;

public class StickerScreenActivity extends BaseActivity {

	public int pictureIndex;
	public StickerView stickerView;

	public ImageView soundOnButton;
	public ImageView soundOffButton;

	public boolean paused = true;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sticker_screen);
		soundOffButton = findViewById(R.id.buttonSoundOff);
		soundOnButton = findViewById(R.id.buttonSoundOn);
		TouchImageView backPhotoView = findViewById(R.id.backPhotoView);
		stickerView = findViewById(R.id.sticker_view);
		// Minimum and starting zoom are equal, so the picture opens at its smallest allowed zoom.
		backPhotoView.setMinZoom(1.01f);
		backPhotoView.setZoom(1.01f);

		RecyclerView rvHorizontalList = findViewById(R.id.rvHorizontalList);
		rvHorizontalList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		ArrayList<String> arrayList = new ArrayList<>();
		// Builds the paths "stickers/1" through "stickers/71" in order.
		for (int i=1;i<=71;i++)
			arrayList.add("stickers/"+i);
		StickerAdapter adapter = new StickerAdapter(arrayList, stickerView);
		rvHorizontalList.setAdapter(adapter);


		RelativeLayout rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
		TextView txtAds = (TextView) findViewById(R.id.txtAds);
		setupBannerAd(txtAds, rl_banner);

		Bundle bndl = getIntent().getExtras();
		if (bndl != null) {
			// Without extras, pictureIndex stays 0 and the file looked up is "1_pic_0.png".
			pictureIndex = bndl.getInt("picI");
		}

		// Example: picI 5 gives "1_pic_5.png" inside the app's private bitmaps directory.
		String filename = "1_pic_" + Integer.toString(pictureIndex) + ".png";

		File directory = getDir("bitmaps", Context.MODE_PRIVATE);

		File mypath = new File(directory, filename);

		Bitmap b = null;

		// If the file is missing, the exception is printed and b stays null. decodeStream also
		// returns null for data it cannot decode.
		try (FileInputStream fis = new FileInputStream(mypath)) {
			b = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A mutable ARGB_8888 copy is shown, or null when nothing was decoded.
		backPhotoView.setImageBitmap(b != null ? b.copy(Bitmap.Config.ARGB_8888, true) : null);

		stickerView.e();
		stickerView.setBackgroundColor(Color.WHITE);
		stickerView.B = false;
		stickerView.invalidate();
		stickerView.C = true;
		stickerView.postInvalidate();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Unlike the selection screen, no click animation is played here.
	 */
	public void onSoundOffClick(View view) {
		SoundManager.soundOn = false;

		updateSoundButtons();
	}

	public void onSoundOnClick(View view) {
		SoundManager.soundOn = true;

		updateSoundButtons();
	}

	/**
	 * Shows the button for the opposite action. Turning sound on starts music and clears paused.
	 * Turning it off stops music only when paused is false.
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

			if (!paused) {
				SoundManager.stopMusic();
			}
		}

	}

	public void showDialog(View view) {
		final Dialog dialog = new Dialog(this);
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_share_save_test);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		final StickerView stickerView = this.stickerView;

		stickerView.A = null;
		// The bitmap takes the view's current size; Bitmap.createBitmap throws if the width or
		// height is 0, for example before layout.
		Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		// Drawing the view onto the canvas captures its current contents, including the stickers,
		// into bitmap.
		stickerView.draw(c);



		((ImageView) dialog.findViewById(R.id.imageView)).setImageBitmap(bitmap);


		ImageView ivHome = (ImageView) dialog.findViewById(R.id.homeButton);
		// Both buttons use SelectionHolder with the dialog, told apart by the last argument: 0 for
		// home, 1 for the share button.
		ivHome.setOnClickListener(new SelectionHolder(this, dialog,0));


		ImageView ivShare = (ImageView) dialog.findViewById(R.id.rateButton);
		ivShare.setOnClickListener(new SelectionHolder(this, dialog,1));


		dialog.show();
	}

	public void backToStack(View view) {
		TaskRunner.play(PendingTask.CLICK);
		// Plays the click effect and finishes, returning to the previous activity in the back
		// stack.
		finish();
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

		updateSoundButtons();
	}
}
