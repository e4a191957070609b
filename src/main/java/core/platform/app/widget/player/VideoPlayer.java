/*
 * Keeps a full-screen flag for a frame view and lets a listener carry out the actual switch.
 * toggleFullScreen flips the flag only when the listener agrees or when no listener is set, while
 * setFullScreen sets it without asking.
 */
package core.platform.app.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A video view that can be put in full screen; its listener moves it there and back. */
public class VideoPlayer extends FrameLayout {

    /** Asked to enter or leave full screen, and told of the back control. */
    public interface FullScreenListener {
        boolean onFullScreen(boolean fullScreenFlag);

        void onBack(boolean fullScreenFlag);
    }

    protected FullScreenListener fullScreenListener;
    private boolean fullScreen;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** Asks the listener to switch full screen, and keeps the new state if it did. */
    public void toggleFullScreen() {
        // With no listener the flag still flips. If the listener returns false the flag stays, so
        // a refused request to enter leaves fullScreen false.
        if (fullScreenListener == null || fullScreenListener.onFullScreen(!fullScreen)) {
            fullScreen = !fullScreen;
        }
    }
}
