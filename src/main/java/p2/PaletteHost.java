package p2;

/**
 * What the colour picker dialog calls on the screen that opened it.
 */
public interface PaletteHost {
    void applyColor(int color);

    /**
     * The picker calls this right after applyColor, with the same colour.
     */
    void saveColorToHistory(int color);
}
