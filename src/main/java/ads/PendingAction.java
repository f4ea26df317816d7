package ads;

/**
 * An action that waits until the interstitial ad has been handled.
 */
public interface PendingAction {
}
