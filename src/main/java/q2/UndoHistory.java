package q2;

import java.util.ArrayList;

/**
 * The fills made on a canvas, oldest first. Each entry is an int[]{x, y, color, glitter ? 1 : 0}.
 */
public class UndoHistory {
    /**
     * Raw list: entries come out as Object and need casting to int[].
     */
    public final ArrayList history = new ArrayList();
}
