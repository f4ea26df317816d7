package cache;

import app.holder.ViewStateHolder;

/**
 * The cache that a ViewStateHolder creates on first use.
 */
public final class ViewCache {
    /**
     * The holder that created this cache.
     */
    public final ViewStateHolder holder;

    public ViewCache(ViewStateHolder holder) {
        this.holder = holder;
    }
}
