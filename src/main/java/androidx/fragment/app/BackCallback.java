package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.Zallavik.coloringdinosaursnew.ColoringActivity;

import actions.ActionRequest;
import navigation.SelectionHolder;

/**
 * Back: kind 1 on the coloring screen saves the drawing, then goes back to the selection screen
 * after the interstitial; kind 2 on the start screen closes it.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final Activity owner;
    public final int kind;

    public BackCallback(Activity owner, boolean enabled, int kind) {
        super(enabled);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 1) {
            ColoringActivity activity = (ColoringActivity) owner;
            activity.saveDrawing();
            // The request kind is 1, not 20, so runPendingAction goes back to the selection
            // screen.
            activity.showInterstitialAd(activity, new ActionRequest(kind, new SelectionHolder(activity)));
        } else {
            // Any kind other than 1 just closes the owner.
            owner.finish();
        }
    }
}
