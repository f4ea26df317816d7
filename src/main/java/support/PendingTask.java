package support;

/**
 * The short sounds that TaskRunner plays.
 */
public enum PendingTask {
    /**
     * Each value is a key in TaskRunner.soundIds; a value with no entry cannot be played.
     */
    CLICK,
    TWEET
}
