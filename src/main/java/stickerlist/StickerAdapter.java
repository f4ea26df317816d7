/*
 * Binds one ImageView per sticker name by decoding the asset "<name>.png" each time a row is
 * bound, with no cache. A tap adds a new Sticker built from that same bitmap to the StickerView.
 * The item layout's root must be an ImageView, because onBindViewHolder casts it. The names list
 * is used as given.
 */
package stickerlist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zallavik.coloringdinosaursnew.R;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The row of sticker images (assets "<name>.png"); a tap adds that sticker to the sticker view.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    public final ArrayList<String> names;
    public final StickerView stickerView;

    public StickerAdapter(ArrayList<String> names, StickerView stickerView) {
        this.names = names;
        this.stickerView = stickerView;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        Bitmap bitmap = null;
        // If the asset is missing, the error is printed and bitmap stays null. The row then shows
        // no image, and a tap passes null to Sticker.
        try (InputStream stream = view.getContext().getAssets().open(names.get(position) + ".png")) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        view.setImageBitmap(bitmap);
        // bitmap is reassigned above, so the lambda needs this effectively final copy.
        Bitmap sticker = bitmap;
        view.setOnClickListener(v -> stickerView.addSticker(new Sticker(sticker)));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
