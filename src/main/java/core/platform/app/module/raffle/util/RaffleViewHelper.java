package core.platform.app.module.raffle.util;

import android.view.View;

/** The raffle button's states: locked until the course is read, then unlocked. */
public final class RaffleViewHelper {

    private RaffleViewHelper() {
    }

    public static void reset(View view) {
    }

    public static void showUnlocked(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void showLocked(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
