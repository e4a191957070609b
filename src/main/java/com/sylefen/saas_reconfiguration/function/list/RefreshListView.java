/*
 * Wraps ListView with three hidden rows: a refresh header, an empty row and a loading footer. A
 * private scroll listener, installed through super, watches for the end and forwards every event
 * to the listener the caller set. onTouchEvent measures the pull between press and release.
 * refreshing and loadingMore stay set until the caller calls stopRefresh or stopLoadMore, and
 * updateEmptyView must be called after the data changes.
 */
package com.sylefen.saas_reconfiguration.function.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;

/**
 * A list that refreshes when pulled down at its top and asks for more when scrolled to its end
 * (once per arrival, so a failed page is not asked for again until the user scrolls back there),
 * with an empty-state row under its headers when the adapter has no items.
 */
public class RefreshListView extends ListView {

    /** Told of a pull (refresh) and of reaching the end (load more). */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private RefreshListener refreshListener;
    /**
     * Holds the caller's scroll listener. setOnScrollListener is overridden to store it here, so
     * the internal end check is never replaced.
     */
    private OnScrollListener outerScrollListener;
    private final TextView refreshHeader;
    private final TextView loadMoreFooter;
    private final TextView emptyView;
    private boolean loadMoreAble = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean emptyEnabled;
    private float downY = -1;
    /** Whether the end was shown at the last scroll: more is asked for once per arrival there. */
    private boolean wasAtEnd;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = row(context, R.string.course_word_refreshing);
        loadMoreFooter = row(context, R.string.course_word_loading);
        emptyView = row(context, R.string.course_word_empty);
        addHeaderView(refreshHeader, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (outerScrollListener != null) {
                    outerScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (outerScrollListener != null) {
                    outerScrollListener.onScroll(view, first, visible, total);
                }
                // visible > 0 skips the layout before any child exists, and an empty adapter never
                // counts as the end. total includes headers and footers: 1 header, 10 items and 2
                // footers give 13.
                boolean atEnd = visible > 0 && first + visible >= total && getAdapterCount() > 0;
                if (atEnd && !wasAtEnd && loadMoreAble && !loadingMore && !refreshing && refreshListener != null) {
                    loadingMore = true;
                    loadMoreFooter.setVisibility(VISIBLE);
                    refreshListener.onLoadMore();
                }
                wasAtEnd = atEnd;
            }
        });
    }

    private TextView row(Context context, int text) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
        row.setText(text);
        row.setVisibility(GONE);
        return row;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The empty row is added before the loading row, so with no items it sits right under the
        // header.
        addFooterView(emptyView, null, false);
        addFooterView(loadMoreFooter, null, false);
        super.setAdapter(adapter);
    }

    private int getAdapterCount() {
        // The ListView wraps the adapter together with its headers and footers, so those are
        // subtracted to leave the item count: 13 − 1 − 2 = 10.
        return getAdapter() == null ? 0 : getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        outerScrollListener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press that starts below the top records -1, which makes the following release
                // count as no pull.
                downY = isAtTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pulled = downY < 0 ? 0 : event.getY() - downY;
                downY = -1;
                // Only the straight distance from press to release counts, against 80 dp (160 px
                // at density 2). The list must still be at its top when released.
                if (pulled > 80 * getResources().getDisplayMetrics().density && isAtTop() && !refreshing
                        && refreshListener != null) {
                    refreshing = true;
                    refreshHeader.setVisibility(VISIBLE);
                    refreshListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isAtTop() {
        // Top means row 0 is first and its top edge is not scrolled above the list; having no
        // children also counts as top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    public void stopRefresh() {
        refreshing = false;
        refreshHeader.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        loadMoreFooter.setVisibility(GONE);
    }

    public void setLoadMoreAble(boolean able) {
        loadMoreAble = able;
    }

    /** Turns on the empty-state row (type 2: a list under a header, such as comments). */
    public void setEmptyView(int type) {
        // Only whether type is above 0 matters here.
        emptyEnabled = type > 0;
    }

    public void setEmptyViewBackgroundColor(int colorRes) {
        // Takes a resource id for setBackgroundResource, not a color value.
        emptyView.setBackgroundResource(colorRes);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(GONE);
    }

    /** Shows the empty-state row when the adapter has no items, else hides it. */
    public void updateEmptyView() {
        emptyView.setVisibility(emptyEnabled && getAdapterCount() == 0 ? VISIBLE : GONE);
    }
}
