/*
 * Closes the share dialog, then acts by kind. Kind 0 returns to SelectionActivity. Any other kind
 * takes the bitmap shown in the dialog's imageView and writes it as share.png in the cache
 * directory. It then offers the file to other apps through a FileProvider content URI and a
 * chooser.
 */
package stickerlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.Zallavik.coloringdinosaursnew.R;
import com.Zallavik.coloringdinosaursnew.selection.SelectionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The share dialog's buttons: 0 goes home to the selection screen, 1 shares the snapshot as a PNG
 * image; both close the dialog.
 */
public class SelectionHolder implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public SelectionHolder(Activity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (kind == 0) {
            Intent intent = new Intent(activity, SelectionActivity.class);
            // CLEAR_TOP with SINGLE_TOP closes the activities above an existing SelectionActivity
            // and hands it this intent instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            return;
        }
        ImageView imageView = dialog.findViewById(R.id.imageView);
        // The cast requires the image view to hold a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // The name is fixed, so each share overwrites the file from the previous one.
        File file = new File(activity.getCacheDir(), "share.png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, nothing is shared.
            return;
        }
        // The authority is the package name plus ".fileprovider". getUriForFile throws unless a
        // provider with that authority covers the cache directory.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app can read the content URI only because of this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
