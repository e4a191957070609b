/*
 * Keeps each video's position as a decimal string in PrefStore, under "video.position." followed
 * by the address.
 */
package core.platform.app.module.course.util;

import core.platform.app.config.store.PrefStore;

/** Where the user stopped in each video (milliseconds, by the video's address). */
public final class VideoProgressStore {

    private VideoProgressStore() {
    }

    public static void saveVideoPosition(String url, int positionMs) {
        PrefStore.putString("video.position." + url, String.valueOf(positionMs));
    }

    public static int getVideoPosition(String url) {
        // A video never saved reads as the default "0" and so returns 0.
        return Integer.parseInt(PrefStore.getString("video.position." + url, "0"));
    }
}
