package p2;

/**
 * The coloring screen as its touch view and fills see it.
 */
public interface CanvasStateHolder {
    CanvasState getState();

    /**
     * onColoringStart and onColoringEnd are called just before and after each fill.
     */
    void onColoringStart();

    void onColoringEnd();

    /** The view's zoom has changed. */
    void initLayout();
}
