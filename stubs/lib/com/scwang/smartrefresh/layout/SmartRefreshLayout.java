// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one content
// view with a header shown on a pull down (refresh) and a footer on a pull up at the end (load
// more).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final RefreshKernel kernel = new RefreshKernel() {
    };
    private final int touchSlop;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private int offset;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The kernel has no methods, and onInitialized always gets 0 for the height and the max
        // drag height; SmartRefreshLayout passes the measured height and its drag limit.
        header.onInitialized(kernel, 0, 0);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.onInitialized(kernel, 0, 0);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            finish(header);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            finish(footer);
        }
        return this;
    }

    /** Shows the header and refreshes, as a full pull down does. */
    public boolean autoRefresh() {
        if (state != RefreshState.None || refreshListener == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Shows the footer and loads more, as a full pull up does. */
    public boolean autoLoadMore() {
        if (state != RefreshState.None || loadMoreListener == null) {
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

    private static int height(RefreshInternal part) {
        return part == null ? 0 : Math.max(part.getView().getMeasuredHeight(), 1);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (old != newState) {
            // Only one part hears of a change: load states go to the footer, and all others,
            // including the return to None after a load, go to the header; SmartRefreshLayout
            // tells both.
            RefreshInternal part = newState == RefreshState.PullUpToLoad || newState == RefreshState.ReleaseToLoad || newState == RefreshState.Loading ? footer : header;
            if (part != null) {
                part.onStateChanged(this, old, newState);
            }
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        RefreshInternal part = offset >= 0 ? header : footer;
        if (part != null) {
            int h = height(part);
            // isDragging is true even for the jumps made by autoRefresh, release and finish; the
            // library reports false for those and animates the move, while this stub sets the
            // offset at once.
            part.onMoving(true, Math.abs(offset) / (float) h, Math.abs(offset), h, h * 2);
        }
        requestLayout();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveTo(height(header));
        if (header != null) {
            header.onReleased(this, height(header), height(header) * 2);
            header.onStartAnimator(this, height(header), height(header) * 2);
        }
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveTo(-height(footer));
        if (footer != null) {
            footer.onReleased(this, height(footer), height(footer) * 2);
            footer.onStartAnimator(this, height(footer), height(footer) * 2);
        }
        loadMoreListener.onLoadMore(this);
    }

    /** Shows the part's result for the time it asks, then hides it again. */
    private void finish(RefreshInternal part) {
        // Success is always true here, because this stub has no finishRefresh(boolean) or
        // finishLoadMore(boolean), both of which SmartRefreshLayout offers for a failed result.
        int delay = part == null ? 0 : part.onFinish(this, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.None);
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
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || state != RefreshState.None) {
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
                if (state == RefreshState.Refreshing || state == RefreshState.Loading) {
                    return true;
                }
                // The pull is a straight half of the finger's travel, with no limit, unlike the
                // library's damped drag up to a maximum height.
                int pull = (int) ((ev.getY() - downY) / 2);
                if (pull > 0 && refreshListener != null) {
                    setState(pull >= height(header) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveTo(pull);
                } else if (pull < 0 && loadMoreListener != null) {
                    setState(-pull >= height(footer) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    moveTo(pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (state != RefreshState.Refreshing && state != RefreshState.Loading) {
                    setState(RefreshState.None);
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
