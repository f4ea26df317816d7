package services;

import com.Zallavik.coloringdinosaursnew.util.AppOpenManagerNew;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Keeps a loaded app-open ad, and when it was loaded, for the manager's next foreground start.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManagerNew manager;

    public AppOpenLoadCallback(AppOpenManagerNew manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // Static: the ad is shared across managers. loadTime records when it arrived, in epoch
        // milliseconds.
        AppOpenManagerNew.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
    }
}
