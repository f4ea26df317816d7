package p2;

import android.content.DialogInterface;

import com.Zallavik.coloringdinosaursnew.coloringlib.ColoringActivityLib;

/**
 * The clear dialog's buttons: 0 "yes" puts the blank picture back and empties the history, 1 "no"
 * keeps the drawing.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Shown as a clear dialog answer: kind 0 puts back whatever canvasState2.clear() returns. Any
     * other kind does nothing, so "no" only closes the dialog.
     */
    public final ColoringActivityLib activity;
    public final int kind;

    public ConfirmClickListener(ColoringActivityLib activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.touchImage.setImageBitmap(activity.canvasState2.clear());
        }
    }
}
