/*
 * Switches the raffle button between its looks. reset and showLocked stop any swing and clear the
 * selected state, and showLocked also makes the view visible. showUnlocked makes it visible and
 * selected, and starts it rocking.
 */
package core.platform.app.module.raffle.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * The raffle button's states: locked (plain) until the course is read, then unlocked (selected,
 * swinging to draw the eye); reset stops it.
 */
public final class RaffleViewHelper {

    private RaffleViewHelper() {
    }

    public static void reset(View view) {
        view.clearAnimation();
        view.setSelected(false);
    }

    public static void showUnlocked(View view) {
        view.setVisibility(View.VISIBLE);
        view.setSelected(true);
        // Rocks from -12 to 12 degrees around the view's centre, 300 ms each way. It reverses
        // forever until clearAnimation is called.
        RotateAnimation swing = new RotateAnimation(-12f, 12f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        swing.setDuration(300L);
        swing.setRepeatMode(Animation.REVERSE);
        swing.setRepeatCount(Animation.INFINITE);
        view.startAnimation(swing);
    }

    public static void showLocked(View view) {
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        view.setSelected(false);
    }
}
