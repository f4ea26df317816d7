/*
 * Drawing screen for a single picture: onCreate wires the palette pager, the zoomable canvas view
 * and touch handling, sizes the canvas from the screen minus the status bar and margins, and
 * restores an earlier drawing from a private PNG file if one exists. saveDrawing writes the canvas
 * back to that same file, so the name built in onCreate ties the two together. The sound buttons
 * toggle the shared SoundManager flag, and the suppressMusic field decides whether pausing this
 * screen stops the music. Several hooks of the coloring base class are filled in with button
 * drawables, a default color and empty bodies.
 */
package com.Zallavik.coloringdinosaursnew;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.ColoringScreenTask;
import androidx.appcompat.widget.ColoringTouchListener;
import androidx.fragment.app.BackCallback;
import androidx.viewpager.widget.ViewPager;

import com.Zallavik.coloringdinosaursnew.coloringlib.ColoringActivityLib;
import com.Zallavik.coloringdinosaursnew.coloringlib.TouchImageView;

import textutil.TextJoiner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import coloring.CanvasFitTask;
import coloring.ColoringSettings;
import coloring.PalettePageListener;
import coloring.PaletteAdapter;

import p2.CanvasState;

import support.PendingTask;

import sound.TaskRunner;

import services.SoundManager;

import ui.ScreenHelper;

public class ColoringActivity extends ColoringActivityLib {
    /**
     * The four distances are fixed in the constructor and copied into canvasState2's settings near
     * the end of onCreate, so changing them changes the settings of every picture.
     */
    public final int minDistance;
    public final int maxDistance;
    public final int outerRadius;
    public final int innerPadding;
    public ImageView zoomButton;
    public ImageView soundOffButton;
    public ImageView soundOnButton;
    /**
     * Location of this picture's saved drawing; it is set in onCreate, so saveDrawing must not run
     * before then.
     */
    public File savedFile;
    public ImageView palettePrevButton;
    public ImageView paletteNextButton;
    public ViewPager palettePagerView;
    public int paletteFragmentLayout;
    public CanvasState paletteState;
    public ImageView paletteLeftArrow;
    public ImageView paletteRightArrow;
    /**
     * Starts true, so switching sound off before music was ever started does not call stopMusic;
     * updateSoundState clears it whenever sound is on, and screen switches set it again so onPause
     * skips stopMusic.
     */
    public boolean suppressMusic = true;
    public ColoringActivity() {
        this.minDistance = 50;
        this.maxDistance = 100;
        this.outerRadius = 250;
        this.innerPadding = 10;

    }

    /**
     * Shows the button that switches to the other state: with sound on, the off button is visible
     * and music is started; with sound off, the on button is visible and music is stopped unless
     * suppressMusic is set.
     */
    public final void updateSoundState() {
        if (SoundManager.soundOn) {
            soundOffButton.setVisibility(View.VISIBLE);
            soundOnButton.setVisibility(View.INVISIBLE);
            suppressMusic = false;
            SoundManager.startMusic(this);
        }else {
            soundOnButton.setVisibility(View.VISIBLE);
            soundOffButton.setVisibility(View.INVISIBLE);
            if (!suppressMusic){
                SoundManager.stopMusic();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_coloring);

        zoomButton = findViewById(R.id.zoomBtn);

        soundOffButton = findViewById(R.id.buttonSoundOff);
        soundOnButton = findViewById(R.id.buttonSoundOn);
        // Replaces the shared static task list with a single CLICK entry each time this screen is
        // created.
        ColoringActivityLib.pendingTasks = new ArrayList<>(Arrays.asList(PendingTask.CLICK));
        this.palettePrevButton = (ImageView)this.findViewById(R.id.pal_prev);
        this.paletteNextButton = (ImageView)this.findViewById(R.id.pal_next);
        palettePagerView = (ViewPager)this.findViewById(R.id.pagerPalette);
        paletteFragmentLayout = R.layout.selection_palette_fragment;
        // Takes the base class's canvasState as it is at this point; canvasState2, built later
        // from the picture, is a separate field.
        paletteState = canvasState;
        paletteLeftArrow = palettePrevButton;
        paletteRightArrow = paletteNextButton;
        // The palette starts on page 0, so there is nothing to go back to.
        palettePrevButton.setVisibility(View.INVISIBLE);
        palettePager = palettePagerView;
        // Keeps up to 12 palette pages on each side of the current one alive, so swiping does not
        // rebuild their fragments.
        palettePager.setOffscreenPageLimit(12);
        PaletteAdapter adapter = new PaletteAdapter(this, this.getSupportFragmentManager());
        palettePager.setAdapter(adapter);
        // Starts tracking at page 0, matching the hidden back arrow above.
        PalettePageListener pageListener = new PalettePageListener(this, 0);
        palettePager.addOnPageChangeListener(pageListener);
        setupPalette();
        touchImage = (TouchImageView) findViewById(R.id.coloringView);
        int marginTop = (int)this.getResources().getDimension(R.dimen.coloring_view_margin_top);
        int marginBottom = (int)this.getResources().getDimension(R.dimen.coloring_view_margin_bottom);
        int marginLeft = (int)this.getResources().getDimension(R.dimen.coloring_view_margin_left);
        int marginRight = (int)this.getResources().getDimension(R.dimen.coloring_view_margin_right);
        this.touchImage.setOnTouchImageViewListener(this);
        Context appContext = this.getApplicationContext();
        Resources resources = appContext.getResources();
        // getIdentifier returns 0 when the platform has no such dimension; in that case no status
        // bar height is subtracted.
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight;
        if (statusBarId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarId);
        } else {
            statusBarHeight = 0;
        }

        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        // Space left for the canvas. For example, a 1080x1920 screen with a 72 px status bar, top
        // and bottom margins of 100 and 200, and side margins of 40 each gives 1920 - 72 - 300 =
        // 1548 high and 1080 - 80 = 1000 wide.
        availableHeight = size.y - statusBarHeight - (marginTop + marginBottom);
        availableWidth = screenWidth - (marginLeft + marginRight);
        invert = true;
        // Without extras, picIndex, assetPrefix and sourceType keep their earlier values.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.picIndex = extras.getInt("picI");
            this.assetPrefix = extras.getString("sCategoryNumber");
            this.sourceType = extras.getInt("nCategoryNumber");
        }

        Bitmap savedBitmap = null;
        // The file name depends on whether a category string came in. With one, sourceType 3 and
        // picIndex 7 give the base 3_pic_7; without one, the base is pic_7. Either base is passed
        // with .png to TextJoiner.concat and placed in the app-private bitmaps directory.
        if (this.assetPrefix != null) {
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(this.sourceType);
            nameBuilder.append("_pic_");
            nameBuilder.append(this.picIndex);
            String fileName = TextJoiner.concat(nameBuilder.toString(), ".png");
            File dir = this.getDir("bitmaps", Context.MODE_PRIVATE);
            savedFile = new File(dir, fileName);
        } else {
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append("pic_");
            nameBuilder.append(this.picIndex);
            String fileName = TextJoiner.concat(nameBuilder.toString(), ".png");
            File dir = this.getDir("bitmaps", Context.MODE_PRIVATE);
            savedFile = new File(dir, fileName);
        }

        // On the first visit the file does not exist, so FileNotFoundException is caught and
        // savedBitmap stays null.
        try (FileInputStream stream = new FileInputStream(savedFile)) {
            savedBitmap = BitmapFactory.decodeStream(stream); // decoded bitmap from file (may be null)
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (savedBitmap != null) {
            // decodeStream yields an immutable bitmap, so a mutable ARGB_8888 copy is taken.
            savedBitmap = savedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Bitmap picture = this.loadPicture();
        // A saved drawing becomes the first argument while the freshly loaded picture stays the
        // second; with nothing saved, the picture fills both.
        if (savedBitmap != null) {
            canvasState2 = new CanvasState(savedBitmap, picture, this.getDefaultColor());
        } else {
            canvasState2 = new CanvasState(picture, picture, this.getDefaultColor());
        }

        this.loadStars();
        int width = picture.getWidth();
        int height = picture.getHeight();
        this.touchImage.setImageBitmap(canvasState2.getBitmap());
        this.touchImage.setMaxZoom(25.0F);
        // Posted so it runs on the UI thread after onCreate returns; it receives this activity and
        // the picture's width and height, and availableWidth and availableHeight are already set
        // by then.
        this.touchImage.post(new CanvasFitTask(this, width, height));
        this.touchImage.setOnTouchListener(new ColoringTouchListener(this,1));
        // These assignments need canvasState2 to exist, so they must stay after its construction.
        ColoringSettings settings = canvasState2.settings;
        settings.minDistance = this.minDistance;
        settings.outerRadius = this.outerRadius;
        settings.innerPadding = this.innerPadding;
        settings.maxDistance = this.maxDistance;
        // The hardware volume keys control the music volume.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        RelativeLayout rlBanner = findViewById(R.id.rl_banner);
        TextView txtAds = findViewById(R.id.txtAds);
        // The placeholder text and banner container come from activity_coloring, so both ids must
        // exist in that layout.
        this.setupBannerAd(txtAds, rlBanner);
        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        BackCallback backCallback = new BackCallback(this, true, 1);
        dispatcher.addCallback(backCallback);
    }

    /**
     * Changes the process-wide SoundManager flag, so the choice carries over to StartActivity,
     * which reads the same flag.
     */
    public void onSoundOffClick(View view) {
        SoundManager.soundOn = false;
        updateSoundState();
    }

    public void onSoundOnClick(View view) {
        SoundManager.soundOn = true;
        updateSoundState();
    }

    /**
     * The sticker screen is reached in a background thread; ColoringScreenTask with code 12 decides
     * what actually happens.
     */
    public void stickerScreen(View view) {
        TaskRunner.play(PendingTask.CLICK);

        ScreenHelper.prepare(this);
        new Thread(new ColoringScreenTask(this, 12)).start();

    }

    /**
     * Writes the drawing as a PNG under the name that onCreate reads back.
     */
    public final void saveDrawing() {
        // Uses the savedFile chosen in onCreate, so the next onCreate for the same picture reads
        // this drawing back; the quality value 100 has no effect for PNG, which is lossless.
        try (FileOutputStream stream = new FileOutputStream(savedFile)) {
            canvasState2.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setupPalette() {
        // Palette setup here consists only of restoring the earlier selection.
        restoreSelection();
    }

    /**
     * This screen does no work at this hook.
     */
    @Override
    public final void prepareNextPage() {
    }

    /**
     * Coloring start and end trigger nothing on this screen.
     */
    @Override
    public final void onColoringStart() {
    }

    @Override
    public final void onColoringEnd() {
    }

    @Override
    public final int getMode() {
        // Fixed mode value handed to the base class.
        return 3;
    }

    @Override
    public final void initLayout() {
        // Shows and enables the zoom-out button only while the view is zoomed beyond its minimum;
        // the visibility checks skip the update when the state has not changed.
        if (touchImage.getCurrentZoom() > touchImage.getMinZoom()) {
            if (zoomButton.getVisibility() != View.VISIBLE) {
                zoomButton.setVisibility(View.VISIBLE);
                zoomButton.setClickable(true);
            }
        } else {
            if (zoomButton.getVisibility() != View.INVISIBLE) {
                zoomButton.setVisibility(View.INVISIBLE);
                zoomButton.setClickable(false);
            }
        }
    }

    @Override
    public void markColorButtonActive(View view) {
        // This and the other marker methods cast the view to ImageButton and only swap its frame
        // drawable, so passing any other view type throws ClassCastException.
        ImageButton btn = (ImageButton) view;
        btn.setImageResource(R.drawable.color_frame_selected);
    }

    @Override
    public void markColorButtonInactive(View view) {
        ImageButton btn = (ImageButton) view;
        btn.setImageResource(R.drawable.color_frame);
    }

    @Override
    public void markColorDropperActive(View view) {
        ImageButton btn = (ImageButton) view;
        btn.setImageResource(R.drawable.color_dropper_selected);
    }

    @Override
    public void markColorDropperInactive(View view) {
        ImageButton btn = (ImageButton) view;
        btn.setImageResource(R.drawable.color_dropper);
    }

    @Override
    public void markGlitterActive(View view) {
        ImageButton btn = (ImageButton) view;
        btn.setImageResource(R.drawable.color_frame_glitter_selected);
    }

    @Override
    public void markGlitterInactive(View view) {
        ImageButton btn = (ImageButton) view;
        btn.setImageResource(R.drawable.color_frame_glitter);
    }

    /**
     * These setters do nothing; this screen keeps no reference to the buttons.
     */
    @Override
    public void setColorPickerButton(View view) {
    }

    @Override
    public void setColorDropperButton(View view) {
    }

    @Override
    public void setGlitterButton(View view) {
    }

    @Override
    public final int getDefaultColor() {
        // Opaque dark grey, 0xFF333333; also passed to CanvasState in onCreate.
        return Color.parseColor("#333333");
    }

    public void zoomOut(View view) {
        // Resets zoom to 1 and reapplies it, then initLayout re-evaluates the zoom button against
        // the new zoom.
        touchImage.zoom = 1f;
        touchImage.applyZoom();
        initLayout();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops music on leaving unless a screen switch set suppressMusic first.
        if (!suppressMusic) {
            SoundManager.stopMusic();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies the sound state on each return, which restarts music and clears suppressMusic
        // when sound is on.
        updateSoundState();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
