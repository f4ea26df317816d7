package androidx.activity;

import com.Zallavik.coloringdinosaursnew.ColoringActivity;
import com.Zallavik.coloringdinosaursnew.coloringlib.SelectionPalette;

import actions.ActionRequest;
import app.palette.ColorPaletteFragment;

/**
 * Small tasks of the coloring screen, chosen by kind:
 * 12 saves the drawing of the ColoringActivity e (in the background), then runs kind 13 on the UI
 * thread; 13 shows the interstitial with ActionRequest(20, this), e being the kind 12 task;
 * 15 selects the first swatch of the SelectionPalette e again;
 * 17 registers the ColorPaletteFragment e with its host as first, glitter or last page.
 */
public final class h_2 implements Runnable {
    public final Object e;
    public final int kind;

    public h_2(Object e, int kind) {
        this.e = e;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                ColoringActivity activity = (ColoringActivity) e;
                activity.saveDrawing();
                activity.runOnUiThread(new h_2(this, 13));
                break;
            }
            case 13: {
                ColoringActivity activity = (ColoringActivity) ((h_2) e).e;
                activity.showInterstitialAd(activity, new ActionRequest(20, this));
                break;
            }
            case 15:
                ((SelectionPalette) e).restoreSelection();
                break;
            default: {
                ColorPaletteFragment fragment = (ColorPaletteFragment) e;
                SelectionPalette host = (SelectionPalette) fragment.getActivity();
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
