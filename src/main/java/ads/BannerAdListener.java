package ads;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the banner in its layout once an ad has loaded; with no ad the placeholder text stays.
 */
public class BannerAdListener extends AdListener {
    public final TextView text;
    public final RelativeLayout layout;
    public final AdView adView;

    public BannerAdListener(TextView text, RelativeLayout layout, AdView adView) {
        this.text = text;
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Removing everything first lets a repeated onAdLoaded add the same AdView again, since a
        // view cannot be added twice.
        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
        text.setVisibility(View.GONE);
    }
}
