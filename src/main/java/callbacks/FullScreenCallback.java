package callbacks;

import com.Zallavik.coloringdinosaursnew.BaseActivity;
import com.Zallavik.coloringdinosaursnew.util.AppOpenManagerNew;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * What happens around a full-screen ad: kind 0, an interstitial of a BaseActivity, runs its
 * pending action when dismissed; kind 1, the app-open ad of an AppOpenManagerNew, is cleared when
 * dismissed and the next one is loaded.
 */
public class FullScreenCallback extends FullScreenContentCallback {
    public final Object owner;
    public final int kind;

    public FullScreenCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (kind == 1) {
            // Set only while the app-open ad is on screen; cleared when it is dismissed.
            AppOpenManagerNew.isShowingAd = true;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Kind 0 needs a BaseActivity owner, and every other kind an AppOpenManagerNew.
        if (kind == 0) {
            ((BaseActivity) owner).runPendingAction();
        } else {
            // The used ad and the showing flag are cleared before the next load starts.
            AppOpenManagerNew.appOpenAd = null;
            AppOpenManagerNew.isShowingAd = false;
            ((AppOpenManagerNew) owner).loadAd();
        }
    }
}
