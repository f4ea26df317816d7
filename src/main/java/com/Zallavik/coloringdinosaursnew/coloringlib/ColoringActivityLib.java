/*
 * Loads a numbered colouring picture and centres it on a bitmap sized for the available area,
 * taking it from a drawable named "pic_" plus the index or from a PNG asset named by assetPrefix
 * plus the index. Both sources take the same steps: read the bounds, store them in BitmapAdapter's
 * static fields, decode as RGB_565, adapt, draw centred, and recycle the original. The toolbar
 * handlers call flushPending first and then act on canvasState2. getState also returns
 * canvasState2, so the palette code in SelectionPalette paints with this state's Paint. revert,
 * loadStars, onDestroy and getState-based painting all dereference canvasState2, so it must be set
 * before any of them runs.
 */
package com.Zallavik.coloringdinosaursnew.coloringlib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.Zallavik.coloringdinosaursnew.R;

import androidx.appcompat.app.AlertDialog;

import j1.NameFormatter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import p2.CanvasState;
import p2.CanvasStateHolder;
import p2.ConfirmClickListener;

import sound.TaskRunner;

import support.PendingTask;

import z1.BitmapAdapter;

public abstract class ColoringActivityLib extends SelectionPalette implements CanvasStateHolder {
    public int picIndex;
    public int availableWidth;
    public int availableHeight;
    public boolean invert = false;
    public int sourceType = 0;
    public static final int PICTURE = 0;
    public ImageView overlay;
    public TouchImageView touchImage;
    public ImageView preview;
    public CanvasState canvasState2;
    public float scale;
    public String assetPrefix;
    public long timestamp;

    public abstract void initLayout();

    public int getDefaultColor() {
        return Color.parseColor("#111111");
    }

    public final Bitmap loadPicture() {
        Bitmap bmpAdapted, bmpOriginal;
        Context context;

        // Any sourceType other than PICTURE (0) selects the asset branch.
        if (sourceType == PICTURE) {

            Resources resources = this.getResources();
            // The drawable is looked up by name at runtime, so picIndex 3 looks up "pic_3" in this
            // package's drawables.
            int res = getResources().getIdentifier("pic_" + picIndex, "drawable", getPackageName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inScaled false keeps the raw pixel size, so the bounds read here match the bitmap
            // decoded later and drawn with these dimensions.
            options.inScaled = false;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, res, options);
            // The centring offsets below read these static fields, so they must be written before
            // the draw.
            BitmapAdapter.imageHeight = options.outHeight;
            BitmapAdapter.imageWidth = options.outWidth;

            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            // RGB_565 stores two bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            bmpOriginal = BitmapFactory.decodeResource(resources, res, options);

            bmpAdapted = BitmapAdapter.adapt(invert, bmpOriginal, availableWidth, availableHeight);

            // Move source bitmap to the middle
            Canvas canvas = new Canvas(bmpAdapted);
            // Float offsets: a 1000x800 canvas holding a 600x500 image gives left 200 and top
            // 150, so the destination is (200,150)-(800,650); an odd difference keeps its half
            // pixel, so the image keeps its exact size.
            float left = (float) (canvas.getWidth() - BitmapAdapter.imageWidth) / 2;
            float top = (float) (canvas.getHeight() - BitmapAdapter.imageHeight) / 2;

            // A null source rectangle draws the whole bitmap; right is width minus left, so the
            // destination is exactly imageWidth wide and imageHeight tall.
            canvas.drawBitmap(bmpOriginal,
                    null,
                    new RectF(left, top, canvas.getWidth() - left, canvas.getHeight() - top),
                    null);

            // Only the adapted bitmap is returned, so the original is recycled once it has been
            // drawn onto it.
            bmpOriginal.recycle();

            return bmpAdapted;

        } else {

            context = this.getApplicationContext();

            String assetName = this.assetPrefix + this.picIndex;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inJustDecodeBounds = true;

            // The stream is closed by try-with-resources; if the asset cannot be opened, the
            // bounds come from the launcher background drawable instead.
            try (InputStream stream = context.getAssets().open(assetName + ".png")) {
                BitmapFactory.decodeStream(stream, null, options);
            } catch (IOException e) {
                BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_background, options);
            }
            BitmapAdapter.imageHeight = options.outHeight;
            BitmapAdapter.imageWidth = options.outWidth;

            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            // The asset is opened again because the bounds pass has already read the first stream;
            // the same fallback drawable is used on IOException.
            try (InputStream stream = context.getAssets().open(assetName + ".png")) {
                bmpOriginal = BitmapFactory.decodeStream(stream, null, options);
            } catch (IOException e) {
                bmpOriginal = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_background, options);
            }

            bmpAdapted = BitmapAdapter.adapt(invert, bmpOriginal, availableWidth, availableHeight);
            // Move source bitmap to the middle
            Canvas canvas = new Canvas(bmpAdapted);
            // Float offsets keep the half pixel of an odd difference, so the destination
            // rectangle keeps the exact image size.
            float left = (float) (canvas.getWidth() - BitmapAdapter.imageWidth) / 2;
            float top = (float) (canvas.getHeight() - BitmapAdapter.imageHeight) / 2;

            canvas.drawBitmap(bmpOriginal,
                    null,
                    new RectF(left, top, canvas.getWidth() - left, canvas.getHeight() - top),
                    null);

            bmpOriginal.recycle();

            return bmpAdapted;
        }
    }



    /**
     * A raw static list shared by every instance; flushPending passes only its element at index 0
     * to TaskRunner.play.
     */
    public static ArrayList pendingTasks;

    public static void flushPending() {
        // Only a null list is skipped.
        if (pendingTasks != null) {
            TaskRunner.play((PendingTask) pendingTasks.get(0));
        }
    }

    public void goBack(View view) {
        flushPending();
        onBackPressed();
        finish();
    }

    public void clean(View view) {
        flushPending();
        AlertDialog.Builder builder = new AlertDialog.Builder(ColoringActivityLib.this);
        builder.setMessage(R.string.reset_message);
        // Both buttons use ConfirmClickListener and are told apart by the 0 and 1 arguments.
        builder.setPositiveButton(R.string.reset_yes, new ConfirmClickListener(this, 0));
        builder.setNegativeButton(R.string.reset_no, new ConfirmClickListener(this, 1));
        builder.create().show();
    }

    public void revert(View view) {
        flushPending();
        ArrayList arrayList = canvasState2.undo.history;
        // On an empty history nothing is removed, but the image is still rebuilt from canvasState2
        // below.
        if (arrayList.size() != 0) {
            arrayList.remove(arrayList.size() - 1);
        }
        touchImage.setImageBitmap(canvasState2.toBitmap());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The canvas bitmap is recycled after the superclass teardown, so it must not be drawn
        // after destruction.
        canvasState2.bitmap.recycle();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void loadStars() {
        ArrayList<Bitmap> stars = new ArrayList<>();
        // Decodes six star drawables, for i from 0 to 5, each named by
        // NameFormatter.format("star_", i).
        for (int i = 0; i < 6; i++) {
            Bitmap bmpStar = BitmapFactory.decodeResource(
                    getResources(),
                    getResources().getIdentifier(NameFormatter.format("star_", i), "drawable", getPackageName())
            );
            stars.add(bmpStar);
        }
        CanvasState canvasState = this.canvasState2;
        ArrayList<Bitmap> newStars = new ArrayList<>();
        // A fresh list replaces any earlier stars list, so a repeated call does not append
        // duplicates.
        canvasState.stars = newStars;
        newStars.addAll(stars);
    }

    @Override
    public final CanvasState getState() {
        return canvasState2;
    }

}
