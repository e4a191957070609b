// Stand-in for the repackaged XRecyclerView (written from its callers).
package com.zn.jcodecraeer.xrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that wraps its adapter with a refresh header at position 0 and a load-more
 * footer after the rows, so the rows' layout positions start at 1. The header shows only while
 * pull-refresh is on, the footer only while load-more is on.
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_HEADER = 10000;

    private static final int TYPE_FOOTER = 10001;

    /**
     * In this stub the flag only shows or hides the header row. No pull gesture is tracked and no
     * refresh ever starts, while the library's header starts one when pulled down.
     */
    private boolean pullRefreshEnabled = true;

    /**
     * In this stub the flag only shows or hides the footer's fixed text; the library's footer
     * starts a load when the list is scrolled to its end.
     */
    private boolean loadingMoreEnabled = true;

    private TextView headerView;

    private TextView footerView;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = statusView(context, "下拉刷新");
        footerView = statusView(context, "加载更多");
        updateStatusViews();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        updateStatusViews();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        updateStatusViews();
    }

    /** Ends a pull-refresh; this stand-in starts none, so nothing changes. */
    public void refreshComplete() {
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    private void updateStatusViews() {
        show(headerView, pullRefreshEnabled);
        show(footerView, loadingMoreEnabled);
    }

    /** A hidden status row takes no height, as the list lays out gone rows too. */
    private static void show(View view, boolean on) {
        view.getLayoutParams().height = on ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        view.setVisibility(on ? VISIBLE : GONE);
    }

    private static TextView statusView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Puts the header before and the footer after the wrapped adapter's rows. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View view = viewType == TYPE_HEADER ? headerView : footerView;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
