/*
 * Builds one page of a coloring palette from fragment arguments and shows one of three layouts: a
 * picker page with a dropper and saved color history, a glitter page, or a page of 16 preset
 * swatches. onCreate reads the arguments and sizes the history array. onCreateView inflates the
 * layout, finds views by resource name, stores each swatch's color in its tag and background, and
 * then starts a ColoringScreenTask thread. saveColorToHistory shifts colors through the views and
 * preferences that onCreateView set up, so it depends on that method having run.
 */
package app.palette;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ColoringScreenTask;
import androidx.core.content.res.ResourcesCompat;

import com.Zallavik.coloringdinosaursnew.R;

import text.IdFormatter;

public class ColorPaletteFragment extends PaletteFragmentBase {
    public ImageView dropperButton;

    @Override
    public final ImageView getDropperButton() {
        return this.dropperButton;
    }

    public ImageView glitterButton;

    @Override
    public final ImageView getGlitterButton() {
        return this.glitterButton;
    }

    public ImageView pickerButton;

    @Override
    public final ImageView getPickerButton() {
        return this.pickerButton;
    }

    public ImageView firstSwatch;

    @Override
    public final ImageView getFirstSwatch() {
        return firstSwatch;
    }

    /**
     * Page number used to build the palette color resource names pal_<pageIndex>_<i>.
     */
    public int pageIndex;
    public int paletteLayoutRes;
    public boolean isLast;
    public boolean isGlitter;
    /**
     * Number of history slots; zero leaves historyViews null and makes saveColorToHistory do
     * nothing.
     */
    public int colorHistNum = 0;
    public ImageView[] historyViews;
    public SharedPreferences prefs;

    @Override
    public final void saveColorToHistory(int newColor) {
        // Worked case: with three slots holding A, B, C, saving N copies B into slot 2, A into
        // slot 1, then N into slot 0, giving N, A, B; C is dropped. Each view's tag must already
        // hold an Integer color.
        if (colorHistNum != 0) {
            SharedPreferences.Editor editor = prefs.edit();
            // Shift every history entry one slot back; the new color takes slot 0.
            for (int i = colorHistNum - 1; i > 0; i--) {
                int historyColor = (Integer) this.historyViews[i - 1].getTag();
                this.historyViews[i].setTag(Integer.valueOf(historyColor));
                this.historyViews[i].setBackgroundColor(historyColor);
                editor.putInt("colorHist" + i, historyColor);
            }
            this.historyViews[0].setTag(Integer.valueOf(newColor));
            this.historyViews[0].setBackgroundColor(newColor);
            editor.putInt("colorHist0", newColor);
            editor.apply();
        }
    }

    public final int getViewId(Context context, String viewName) {
        // Looks the name up as an id resource in the activity's package; getIdentifier returns 0
        // when absent, and any exception, such as having no attached activity, yields -1.
        try {
            return context.getResources().getIdentifier(viewName, "id", getActivity().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, so no history is kept.
        if (this.getArguments() != null) {
            this.pageIndex = this.getArguments().getInt("pageI");
            this.colorHistNum = this.getArguments().getInt("colorHistNum");
            this.paletteLayoutRes = this.getArguments().getInt("lPalette");
            this.isLast = this.getArguments().getBoolean("isLast");
            isGlitter = this.getArguments().getBoolean("isGlitter");
        }

        if (colorHistNum != 0) {
            this.historyViews = new ImageView[colorHistNum];
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(paletteLayoutRes, null);

        View paletteOriginLayout = view.findViewById(getViewId(view.getContext(), "paletteOriginLayout"));
        View colorPickerLayout = view.findViewById(getViewId(view.getContext(), "colorPickerLayout"));
        View glitterLayout = view.findViewById(getViewId(view.getContext(), "glitterLayout"));

        Context context = view.getContext();
        String sharedPrefKey = getString(R.string.shared_pref_filekey);
        // Mode 0 is Context.MODE_PRIVATE; these preferences back both the history reads here and
        // the writes in saveColorToHistory.
        prefs = context.getSharedPreferences(sharedPrefKey, 0);

        // isLast takes priority over isGlitter; each branch reveals only its own layout and
        // assigns only its own button fields, leaving the others null.
        if (this.isLast) {
            colorPickerLayout.setVisibility(View.VISIBLE);
            pickerButton = (ImageView) view.findViewById(getViewId(view.getContext(), "colorPickerButton"));
            dropperButton = (ImageView) view.findViewById(getViewId(view.getContext(), "colorDropperButton"));
            if (colorHistNum != 0) {
                for (int i = 0; i < colorHistNum; i++) {
                    Resources resources = getResources();
                    ImageView imageView = (ImageView) view.findViewById(resources.getIdentifier(
                            IdFormatter.format("colorHist", i),
                            "id",
                            getActivity().getPackageName()
                    ));

                    // Slots with no stored color show gray #cccccc.
                    int defaultColor = Color.parseColor("#cccccc");
                    int savedColor = prefs.getInt(IdFormatter.format("colorHist", i), defaultColor);

                    // The tag carries the color int so saveColorToHistory can shift it without
                    // reading the background drawable.
                    imageView.setTag(Integer.valueOf(savedColor));
                    imageView.setBackgroundColor(savedColor);

                    historyViews[i] = imageView;
                }
            }
        } else if (isGlitter) {
            glitterLayout.setVisibility(View.VISIBLE);
            glitterButton = (ImageView) view.findViewById(getViewId(view.getContext(), "colorGlitterButton"));
        } else {
            paletteOriginLayout.setVisibility(View.VISIBLE);

            // Sixteen preset swatches; slot 0 is also exposed through getFirstSwatch.
            for (int i = 0; i < 16; i++) {
                Resources resources = getResources();
                ImageView imageView = (ImageView) view.findViewById(resources.getIdentifier(
                        IdFormatter.format("color", i),
                        "id",
                        getActivity().getPackageName()
                ));

                if (i == 0) {
                    this.firstSwatch = imageView;
                }

                Resources colorResources = getResources();
                // The name follows page and slot; for example, pageIndex 2 and i 5 resolve the
                // color resource pal_2_5.
                int colorId = getResources().getIdentifier(
                        "pal_" + pageIndex + "_" + i,
                        "color",
                        getActivity().getPackageName()
                );

                int colorValue;

                // API 23 and later go through ResourcesCompat with a null theme; older versions
                // use the theme-less Resources.getColor.
                if (Build.VERSION.SDK_INT >= 23) {
                    colorValue = ResourcesCompat.getColor(colorResources, colorId, null);
                } else {
                    colorValue = colorResources.getColor(colorId);
                }

                imageView.setTag(Integer.valueOf(colorValue));
                imageView.setBackgroundColor(colorValue);
            }
        }

        // Started after the branch above has assigned this page's button and swatch fields; the
        // task receives this fragment and the value 17.
        new Thread(new ColoringScreenTask(this, 17)).start();
        return view;
    }

}
