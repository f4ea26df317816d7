package actions;

import ads.PendingAction;

/**
 * What runPendingAction does: kind 20 opens the sticker screen, any other kind goes back to the
 * selection screen; target carries what that needs.
 */
public class ActionRequest implements PendingAction {
    /**
     * 20 opens the sticker screen; every other value goes back to the selection screen.
     */
    public final int kind;
    /**
     * For kind 1 a SelectionHolder; for kind 20 the kind-13 ColoringScreenTask.
     */
    public final Object target;

    public ActionRequest(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
