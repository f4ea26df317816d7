/*
 * Inflates one pager page and fills its grid with a thumbnail for each picture number on that
 * page, decoded from assets at reduced size.
 */
package gallery;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.Zallavik.coloringdinosaursnew.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of thumbnails: each is tagged with its picture's index and opens it on a click
 * (onImageClick of the selection screen).
 */
public class PicturePageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pictures, container, false);
        ViewGroup grid = view.findViewById(R.id.grid);
        // Pictures are numbered from 1, so page 1 starts at 7.
        int first = requireArguments().getInt("page") * ImagePagerAdapter.PER_PAGE + 1;
        // Capped one past the last picture, so page 1 stops before 13 and shows pictures 7 to 12.
        int end = Math.min(first + ImagePagerAdapter.PER_PAGE, ImagePagerAdapter.PICTURES + 1);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half the width and height, a quarter of the pixels.
        options.inSampleSize = 2;
        for (int i = first; i < end; i++) {
            ImageView thumbnail = (ImageView) inflater.inflate(R.layout.item_picture, grid, false);
            try (InputStream stream = requireContext().getAssets().open("1/pic_b/" + i + ".png")) {
                thumbnail.setImageBitmap(BitmapFactory.decodeStream(stream, null, options));
            } catch (IOException e) {
                e.printStackTrace();
            }
            thumbnail.setTag(i);
            grid.addView(thumbnail);
        }
        return view;
    }
}
