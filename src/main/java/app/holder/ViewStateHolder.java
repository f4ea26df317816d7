/*
 * Holds an owner reference and creates one ViewCache bound to this holder on the first getCache
 * call, reusing it afterward.
 */
package app.holder;

import cache.ViewCache;

public final class ViewStateHolder {
    public ViewCache cache;

    public final ViewStateOwner owner;

    public ViewStateHolder(ViewStateOwner owner) {
        this.owner = owner;
    }


    public final ViewCache getCache() {
        if (cache == null) {
            cache = new ViewCache(this);
        }
        return cache;
    }
}
