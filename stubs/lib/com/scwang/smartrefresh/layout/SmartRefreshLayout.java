// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one content
// view with a header shown on a pull down (refresh) and a footer on a pull up at the end (load
// more). The callers' obfuscated names: G/E set the header/footer, D/C the refresh/load-more
// listeners, n/j finish the refresh/load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import d.o.a.a.a.e_2;
import d.o.a.a.a.f_2;
import d.o.a.a.a.g_2;
import d.o.a.a.a.h_2;
import d.o.a.a.a.i_2;
import d.o.a.a.b.b_2;
import d.o.a.a.g.d_2;

public class SmartRefreshLayout extends ViewGroup implements i_2 {

    private final h_2 kernel = new h_2() {
    };
    private final int touchSlop;
    private f_2 header;
    private e_2 footer;
    private d_2 refreshListener;
    private d.o.a.a.g.b_2 loadMoreListener;
    private b_2 state = b_2.None;
    private int offset;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** setRefreshHeader */
    public SmartRefreshLayout G(f_2 header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onInitialized(kernel, 0, 0);
        return this;
    }

    /** setRefreshFooter */
    public SmartRefreshLayout E(e_2 footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.onInitialized(kernel, 0, 0);
        return this;
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout D(d_2 listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnLoadMoreListener */
    public SmartRefreshLayout C(d.o.a.a.g.b_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    /** finishRefresh */
    public SmartRefreshLayout n() {
        if (state == b_2.Refreshing) {
            finish(header);
        }
        return this;
    }

    /** finishLoadMore */
    public SmartRefreshLayout j() {
        if (state == b_2.Loading) {
            finish(footer);
        }
        return this;
    }

    /** Shows the header and refreshes, as a full pull down does. */
    public boolean autoRefresh() {
        if (state != b_2.None || refreshListener == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Shows the footer and loads more, as a full pull up does. */
    public boolean autoLoadMore() {
        if (state != b_2.None || loadMoreListener == null) {
            return false;
        }
        startLoadMore();
        return true;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private static int height(g_2 part) {
        return part == null ? 0 : Math.max(part.getView().getMeasuredHeight(), 1);
    }

    private void setState(b_2 newState) {
        b_2 old = state;
        state = newState;
        if (old != newState) {
            g_2 part = newState == b_2.PullUpToLoad || newState == b_2.ReleaseToLoad || newState == b_2.Loading ? footer : header;
            if (part != null) {
                part.onStateChanged(this, old, newState);
            }
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        g_2 part = offset >= 0 ? header : footer;
        if (part != null) {
            int h = height(part);
            part.onMoving(true, Math.abs(offset) / (float) h, Math.abs(offset), h, h * 2);
        }
        requestLayout();
    }

    private void startRefresh() {
        setState(b_2.Refreshing);
        moveTo(height(header));
        if (header != null) {
            header.onReleased(this, height(header), height(header) * 2);
            header.onStartAnimator(this, height(header), height(header) * 2);
        }
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(b_2.Loading);
        moveTo(-height(footer));
        if (footer != null) {
            footer.onReleased(this, height(footer), height(footer) * 2);
            footer.onStartAnimator(this, height(footer), height(footer) * 2);
        }
        loadMoreListener.onLoadMore(this);
    }

    /** Shows the part's result for the time it asks, then hides it again. */
    private void finish(g_2 part) {
        int delay = part == null ? 0 : part.onFinish(this, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(b_2.None);
                moveTo(0);
            }
        }, Math.max(delay, 0));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || state != b_2.None) {
            return false;
        }
        View content = content();
        float dy = ev.getY() - downY;
        return dy > touchSlop && refreshListener != null && (content == null || !content.canScrollVertically(-1))
                || dy < -touchSlop && loadMoreListener != null && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == b_2.Refreshing || state == b_2.Loading) {
                    return true;
                }
                int pull = (int) ((ev.getY() - downY) / 2);
                if (pull > 0 && refreshListener != null) {
                    setState(pull >= height(header) ? b_2.ReleaseToRefresh : b_2.PullDownToRefresh);
                    moveTo(pull);
                } else if (pull < 0 && loadMoreListener != null) {
                    setState(-pull >= height(footer) ? b_2.ReleaseToLoad : b_2.PullUpToLoad);
                    moveTo(pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == b_2.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == b_2.ReleaseToLoad) {
                    startLoadMore();
                } else if (state != b_2.Refreshing && state != b_2.Loading) {
                    setState(b_2.None);
                    moveTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isContent = child == content();
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    isContent ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, offset, width, offset + height);
        }
        if (header != null) {
            View view = header.getView();
            view.layout(0, offset - view.getMeasuredHeight(), width, offset);
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(0, height + offset, width, height + offset + view.getMeasuredHeight());
        }
    }
}
