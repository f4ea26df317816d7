/*
 * Returns a new animation on each call. The view shrinks to 80% about its centre in 100 ms, then
 * one reversed repeat grows it back, 200 ms in all.
 */
package animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The short press animation of the sound buttons.
 */
public final class AnimationHelper {
    public static Animation clickAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
