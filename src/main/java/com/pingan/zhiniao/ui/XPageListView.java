/*
 * A ListView with a pull header and a paging footer. onTouchEvent grows the header as the finger
 * drags at the top, and on release past the threshold asks for page 1. onScrollStateChanged and
 * the footer tap both go through startLoadMore, which computes the next page from the rows shown.
 * The refreshing and loadingMore flags block overlapping requests until the caller ends them with
 * stopRefresh or stopLoadMore.
 */
package com.pingan.zhiniao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A paged ListView: pulling down at the top asks for page 1 again, and the footer (tapped, or
 * reached by scrolling) asks for the next page. Its header takes list position 0 and cannot be
 * picked; the footer follows the rows.
 */
public class XPageListView extends ListView implements AbsListView.OnScrollListener {

    /** Asked for a page: 1 on a refresh, the one after the rows shown on load-more. */
    public interface IXListViewLoadMore {
        void onLoadMore(int page);
    }

    /** Pull distance that starts a refresh, in dp. */
    private static final int REFRESH_DP = 60;

    /**
     * Starts at height 0, so it takes no space until pulled. Its height alone tracks the pull.
     */
    private final TextView header;

    public final Footer footer;

    private IXListViewLoadMore pageListener;

    private boolean pullRefreshEnable = true;

    private boolean pullLoadEnable = true;

    private boolean refreshing;

    private boolean loadingMore;

    /**
     * Rows per page, used to turn the row count into the next page number. It must match the page
     * size the listener loads, or the computed page drifts.
     */
    private int pageSize = 10;

    /**
     * Raw Y of the previous touch event, so each move adds only the distance since the last one.
     */
    private float lastY = -1;

    public XPageListView(Context context) {
        this(context, null);
    }

    public XPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footer = new Footer(context);
        footer.setOnClickListener(v -> startLoadMore());
        addFooterView(footer, null, true);
        setOnScrollListener(this);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            footer.show();
        } else {
            footer.hide();
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPageListener(IXListViewLoadMore listener) {
        pageListener = listener;
    }

    /** Ends the refresh: the header folds away. */
    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
        header.setText("下拉刷新");
    }

    /** Ends a load-more: the footer can ask again. */
    public void stopLoadMore() {
        loadingMore = false;
        footer.setLoading(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Acts only while row 0 shows. A downward drag opens the header, and an upward
                // drag shrinks an open header before the list itself scrolls. Returning true stops
                // the list from scrolling meanwhile.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (deltaY > 0 || header.getLayoutParams().height > 0)) {
                    // The drag is damped by 1.8: a 90 px move grows the header by 50 px.
                    setHeaderHeight((int) (header.getLayoutParams().height + deltaY / 1.8f));
                    header.setText(header.getLayoutParams().height >= refreshDistance()
                            ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && header.getLayoutParams().height > 0) {
                    // The header stays open while refreshing, until stopRefresh folds it. A short
                    // pull just closes it.
                    if (header.getLayoutParams().height >= refreshDistance()) {
                        refreshing = true;
                        header.setText("正在刷新…");
                        if (pageListener != null) {
                            pageListener.onLoadMore(1);
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer is the last list position, so this fires when the list stops with the footer
        // in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void startLoadMore() {
        // footer.shown is the end-of-data flag set through setPullLoadEnable. A refresh in flight
        // also blocks load-more.
        if (!pullLoadEnable || loadingMore || refreshing || !footer.shown) {
            return;
        }
        loadingMore = true;
        footer.setLoading(true);
        if (pageListener != null) {
            // The page after the full pages shown, e.g. 20 rows of 10 a page ask for page 3.
            int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
            // Integer division means a partial last page is asked for again: 25 rows at 10 per
            // page give 25 / 10 + 1 = 3.
            pageListener.onLoadMore(rows / pageSize + 1);
        }
    }

    private int refreshDistance() {
        // 60 dp in pixels, for example 180 px at density 3.
        return (int) (REFRESH_DP * getResources().getDisplayMetrics().density);
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        // Clamped at 0, so an upward drag cannot make the height negative.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
    }

    /** The load-more row: hidden when no further page exists. */
    public static final class Footer extends FrameLayout {

        private final TextView text;

        boolean shown = true;

        Footer(Context context) {
            super(context);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            text.setPadding(0, pad, 0, pad);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setLoading(false);
        }

        void setLoading(boolean loading) {
            text.setText(loading ? "加载中…" : "点击加载更多");
        }

        public void hide() {
            shown = false;
            // Only the text is hidden; the empty frame stays in the list as the last position.
            text.setVisibility(GONE);
        }

        public void show() {
            shown = true;
            text.setVisibility(VISIBLE);
        }
    }
}
