/*
 * Scrolling container that drives the result page's title bar. After each layout and scroll
 * change, applyScroll fades the bar's background in over scrollDistance pixels. It also flips the
 * title's visibility and the button icons when the offset crosses scrollDistance. titleBar,
 * titleView and scrollDistance are public fields the page sets itself; buttons register through
 * addScrollButton.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The result page's scroller: once scrolled past scrollDistance the title bar turns opaque, the
 * title shows and the buttons switch to their scrolled icons; reaching the bottom tells the
 * listener.
 */
public class ResultScrollView extends NestedScrollView {

    /** A title-bar button with its icon before and after scrolling. */
    public static class ScrollButton {
        public final View view;
        public final int normalRes;
        public final int scrolledRes;

        public ScrollButton(View view, int normalRes, int scrolledRes) {
            this.view = view;
            this.normalRes = normalRes;
            this.scrolledRes = scrolledRes;
        }
    }

    public interface ScrollViewListener {
        void onScrollBottomListener();
    }

    /**
     * applyScroll changes the alpha of this bar's background; without a background, only the title
     * and buttons react to scrolling.
     */
    public RelativeLayout titleBar;

    public TextView titleView;

    /**
     * Offset in pixels at which the bar becomes fully opaque and the scrolled state begins; it is
     * 0 until set.
     */
    public int scrollDistance;

    private final List<ScrollButton> buttons = new ArrayList<>();

    private ScrollViewListener listener;

    /**
     * Null until the first applyScroll, which forces that first call to set the title and the
     * icons; after that they change only when the threshold is crossed.
     */
    private Boolean scrolled;

    public ResultScrollView(Context context) {
        super(context);
    }

    public ResultScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addScrollButton(ScrollButton button) {
        buttons.add(button);
        // A button added after the first layout starts with its normal icon even when the view is
        // already scrolled, until the offset next crosses scrollDistance.
        button.view.setBackgroundResource(button.normalRes);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Applies the current offset after every layout, so a restored scroll position or fields
        // set late take effect without any scrolling.
        applyScroll(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        applyScroll(t);
        View content = getChildAt(0);
        // Fires only on a downward scroll that reaches the end of the content: with 2000 px of
        // content, an 800 px view and no padding, it fires once t reaches 1200.
        if (listener != null && content != null && t > oldt
                && t + getHeight() >= content.getHeight() + getPaddingBottom() + getPaddingTop()) {
            listener.onScrollBottomListener();
        }
    }

    /** Sets the title bar, title and buttons for the scroll offset t. */
    private void applyScroll(int t) {
        if (titleBar != null && titleBar.getBackground() != null) {
            // The alpha grows linearly to full at scrollDistance: with a distance of 300, t = 150
            // gives 127. A distance of 0 or less makes the bar opaque at once.
            float part = scrollDistance <= 0 ? 1f : Math.min(1f, Math.max(0f, t / (float) scrollDistance));
            // mutate gives this bar its own drawable state, so other drawables loaded from the
            // same resource keep their alpha.
            titleBar.getBackground().mutate().setAlpha((int) (255 * part));
        }
        // The offset counts as past when it equals scrollDistance, so with a distance of 0 the
        // page starts in the scrolled state.
        boolean past = t >= scrollDistance;
        if (scrolled == null || scrolled != past) {
            scrolled = past;
            if (titleView != null) {
                // INVISIBLE keeps the title's space, so the bar's layout does not shift when the
                // title appears.
                titleView.setVisibility(past ? View.VISIBLE : View.INVISIBLE);
            }
            for (ScrollButton button : buttons) {
                button.view.setBackgroundResource(past ? button.scrolledRes : button.normalRes);
            }
        }
    }
}
