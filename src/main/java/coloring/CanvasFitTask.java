package coloring;

import com.Zallavik.coloringdinosaursnew.ColoringActivity;

/**
 * Shows the whole width x height picture once the coloring view has been laid out.
 */
public class CanvasFitTask implements Runnable {
    public final ColoringActivity activity;

    public CanvasFitTask(ColoringActivity activity, int width, int height) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // At zoom 1 the picture fits the view, so applyZoom also clamps the pan to 0.
        activity.touchImage.setZoom(1f);
    }
}
