package ads;

import com.Zallavik.coloringdinosaursnew.BaseActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import callbacks.FullScreenCallback;

/**
 * Shows a loaded interstitial and runs the pending action once it is dismissed; with no ad the
 * "Please Wait" dialog closes and the action runs at once.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final BaseActivity host;
    public final BaseActivity activity;

    public InterstitialLoadCallback(BaseActivity host, BaseActivity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The wait dialog closes in both outcomes before anything else happens.
        host.progressDialog.dismiss();
        // Kind 0 makes dismissing the ad run the host's pending action.
        ad.setFullScreenContentCallback(new FullScreenCallback(host, 0));
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        host.progressDialog.dismiss();
        // With no ad, the action runs at once so the user is not left waiting.
        host.runPendingAction();
    }
}
