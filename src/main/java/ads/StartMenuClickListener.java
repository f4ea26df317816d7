/*
 * Turns a tap on one of the start screen's menu items into an outside Intent. Each click fetches
 * the store link from RateStore, then, by kind, sends that link as plain text through a chooser or
 * opens a URL for viewing.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Zallavik.coloringdinosaursnew.R;

import ratingoptions.RateStore;

/**
 * The start screen's menu: 0 shares the app's store link, 1 opens its store page, 2 opens the
 * privacy policy.
 */
public class StartMenuClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public StartMenuClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Fetched on every click, even when the privacy policy branch ignores it.
        String link = new RateStore().storeLink(activity);
        if (kind == 0) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, link);
            // With a null title, the chooser shows the system's default heading.
            activity.startActivity(Intent.createChooser(intent, null));
        } else if (kind == 1) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
        }
    }
}
