package app.holder;

/**
 * What owns a ViewStateHolder.
 */
public interface ViewStateOwner {
}
