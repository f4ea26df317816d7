package androidx.activity;

import com.Zallavik.coloringdinosaursnew.ColoringActivity;
import com.Zallavik.coloringdinosaursnew.coloringlib.SelectionPalette;

import actions.ActionRequest;
import app.palette.ColorPaletteFragment;

/**
 * Small tasks of the coloring screen, chosen by kind:
 * 12 saves the drawing of the ColoringActivity owner (in the background), then runs kind 13 on the
 * UI thread; 13 shows the interstitial with ActionRequest(20, this), owner being the kind 12 task;
 * 15 selects the first swatch of the SelectionPalette owner again;
 * 17 registers the ColorPaletteFragment owner with its host as first, glitter or last page.
 */
public final class ColoringScreenTask implements Runnable {
    public final Object owner;
    public final int kind;

    public ColoringScreenTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Runs in the background; only the ad step is posted back to the UI thread.
            case 12: {
                ColoringActivity activity = (ColoringActivity) owner;
                activity.saveDrawing();
                // Passes itself as owner, so kind 13 reaches the activity through this task.
                activity.runOnUiThread(new ColoringScreenTask(this, 13));
                break;
            }
            case 13: {
                ColoringActivity activity = (ColoringActivity) ((ColoringScreenTask) owner).owner;
                // Here this is the kind-13 task, so the request's target is a task whose owner is
                // the kind-12 task.
                activity.showInterstitialAd(activity, new ActionRequest(20, this));
                break;
            }
            case 15:
                ((SelectionPalette) owner).restoreSelection();
                break;
            // Any kind other than 12, 13 and 15 lands here. The owner must be a
            // ColorPaletteFragment whose activity is a SelectionPalette.
            default: {
                ColorPaletteFragment fragment = (ColorPaletteFragment) owner;
                SelectionPalette host = (SelectionPalette) fragment.getActivity();
                // The three checks are independent, so one fragment can fill more than one slot.
                if (fragment.pageIndex == 0) {
                    host.firstFragment = fragment;
                }
                if (fragment.isGlitter) {
                    host.glitterFragment = fragment;
                }
                if (fragment.isLast) {
                    host.lastFragment = fragment;
                }
            }
        }
    }
}
