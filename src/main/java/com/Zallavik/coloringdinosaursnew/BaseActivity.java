/*
 * Shared base for the app's screens: it loads a banner ad into a given layout and runs an
 * interstitial-ad flow that defers one navigation step. showInterstitialAd stores an ActionRequest
 * in pendingAction, shows a non-cancelable progress dialog and starts an interstitial load whose
 * callback receives both this base and the calling activity. runPendingAction later performs the
 * stored step once and clears it. Before switching screens it sets the coloring screen's
 * suppressMusic flag.
 */
package com.Zallavik.coloringdinosaursnew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ColoringScreenTask;
import androidx.appcompat.app.AppCompatActivity;

import com.Zallavik.coloringdinosaursnew.selection.SelectionActivity;
import com.Zallavik.coloringdinosaursnew.stickers.StickerScreenActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import actions.ActionRequest;

import ads.BannerAdListener;
import ads.InterstitialLoadCallback;
import ads.PendingAction;

import navigation.SelectionHolder;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created anew on each showInterstitialAd call and kept in a field so it stays reachable after
     * that method returns.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds at most one deferred action; showInterstitialAd sets it and runPendingAction resets it
     * to null after running it.
     */
    public PendingAction pendingAction;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads a banner ad; the listener gets the placeholder text, the layout and the ad view.
     */
    public final void setupBannerAd(TextView txtAds, RelativeLayout layout) {
        txtAds.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
        AdView view = new AdView(this);
        view.setAdSize(AdSize.BANNER);
        view.setAdUnitId(getString(R.string.admob_banner));
        view.loadAd(new AdRequest.Builder().build());
        view.setAdListener(new BannerAdListener(txtAds, layout, view));
    }

    /**
     * The dialog and the ad load are bound to the passed activity, while the action is stored on
     * this instance; a new call replaces any action that has not yet run.
     */
    public final void showInterstitialAd(BaseActivity activity, ActionRequest pendingAction) {

        // Remember the action for runPendingAction().
        this.pendingAction = pendingAction;

        // Show loading UI.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();
        progressDialog.setCancelable(false);

        // Load interstitial ad.
        InterstitialAd.load(
                activity,
                getString(R.string.admob_interstitial),
                new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this, activity)
        );
    }

    /**
     * Does nothing when no action is pending; otherwise it dispatches on kind, where 20 opens the
     * sticker screen and every other value returns to the selection screen, then clears the action
     * so it runs only once.
     */
    public final void runPendingAction() {
        if (pendingAction != null) {
            ActionRequest action = (ActionRequest) pendingAction;
            switch (action.kind) {
                // Kind 20 opens the sticker screen for the current picture; the target must unwrap
                // to a ColoringActivity through two levels of ColoringScreenTask.
                case 20: { // ColoringActivity → StickerScreenActivity
                    ColoringScreenTask holder = (ColoringScreenTask) action.target;
                    ColoringActivity coloringActivity = (ColoringActivity) ((ColoringScreenTask) holder.owner).owner;
                    Intent intent = new Intent(coloringActivity, StickerScreenActivity.class);
                    // Uses the same picI key that ColoringActivity reads in onCreate.
                    intent.putExtra("picI", coloringActivity.picIndex);
                    // Set before startActivity so the coloring screen's onPause skips stopMusic
                    // during the switch.
                    coloringActivity.suppressMusic = true;
                    coloringActivity.startActivity(intent);
                }
                break;
                default: { // back to SelectionActivity (clear top)
                    SelectionHolder holder = (SelectionHolder) action.target;

                    Intent intent = new Intent(holder.activity, SelectionActivity.class);

                    // If a SelectionActivity is already in the task, the activities above it are
                    // finished and that instance is reused rather than a new one being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    holder.activity.startActivity(intent);
                }
            }
            pendingAction = null;
        }
    }
}
