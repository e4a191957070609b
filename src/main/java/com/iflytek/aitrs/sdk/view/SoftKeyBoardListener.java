/*
 * Detects the soft keyboard by watching the height of the window's visible frame on every global
 * layout pass. The first pass records a baseline. A later drop of more than MIN_KEYBOARD pixels
 * counts as the keyboard showing, and a rise of the same size counts as it hiding; either one
 * moves the baseline.
 */
package com.iflytek.aitrs.sdk.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when the soft keyboard opens or closes, from the change of the window's visible height. */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /** Height changes below this many pixels are not a keyboard. */
    private static final int MIN_KEYBOARD = 200;

    /**
     * 0 means no layout pass has been seen yet.
     */
    private int visibleHeight;

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        // Each setListener call gets its own state object, so several screens keep separate
        // baselines.
        final SoftKeyBoardListener state = new SoftKeyBoardListener();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first pass only records the height and reports nothing.
                if (state.visibleHeight == 0) {
                    state.visibleHeight = height;
                } else if (state.visibleHeight - height > MIN_KEYBOARD) {
                    listener.keyBoardShow(state.visibleHeight - height);
                    state.visibleHeight = height;
                } else if (height - state.visibleHeight > MIN_KEYBOARD) {
                    listener.keyBoardHide(height - state.visibleHeight);
                    state.visibleHeight = height;
                }
            }
        });
    }
}
