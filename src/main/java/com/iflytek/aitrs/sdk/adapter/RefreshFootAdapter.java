/*
 * Supplies the footer view for a SmartRefreshLayout: one inflated layout whose TextView shows a
 * prompt for the current refresh state and a success or failure message when the layout finishes.
 * Most RefreshFooter callbacks are left empty, so the footer draws and animates nothing itself and
 * only moves with the content.
 */
package com.iflytek.aitrs.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.iflytek.aitrs.sdk.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 加载更多<br/>
 */

public class RefreshFootAdapter implements RefreshFooter {

    public Context mContext;
    public LayoutInflater mInflater;
    public TextView headerTv;
    public View headerView;
    public LinearLayout headerLayout;
    public float pullDistance;
    public int viewHeight;

    /**
     * Inflates without a parent, so the view is not attached here; the refresh layout takes it
     * through getView.
     */
    public RefreshFootAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        headerView = mInflater.inflate(R.layout.header_layout, null, false);
        headerLayout = headerView.findViewById(R.id.header_layout);
        headerTv = (TextView) headerView.findViewById(R.id.header_tv);

        viewHeight = 120;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return headerView;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false, reporting that this footer does not handle the no-more-data state itself.
        return false;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer view move along with the content as it is dragged, rather
        // than stay fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            headerTv.setText("刷新完成");
        } else {
            headerTv.setText("刷新失败");
        }
        // The return value is the time in milliseconds the layout waits before closing the footer,
        // so the finish text stays visible for half a second.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetY) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only these four states change the text; any other state falls to default and keeps
        // whatever text was last set.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                headerTv.setText("上拉加载更多");
                break;
            case Refreshing:
                headerTv.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                headerTv.setText("释放立即刷新");
                break;
            default:
                break;

        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }
}
