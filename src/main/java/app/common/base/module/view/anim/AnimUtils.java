/*
 * Builds 300 ms alpha animations, 0 to 1 for showing and 1 to 0 for hiding. A new instance per
 * call keeps one view's animation state from being shared with another's.
 */
package app.common.base.module.view.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** The fade in and out of panels; a new animation each call. */
public final class AnimUtils {

    private AnimUtils() {
    }

    public static Animation getShowAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    public static Animation getHideAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        return animation;
    }
}
