/*
 * Supplies the pull-down header for a SmartRefreshLayout: an inflated layout whose TextView shows
 * a prompt for the current refresh state and then a success or failure message. Drag, release,
 * color and animation callbacks are left empty, so all movement comes from the layout translating
 * the view.
 */
package com.iflytek.aitrs.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.iflytek.aitrs.sdk.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 下拉刷新<br/>
 */

public class RefreshHeadAdapter implements RefreshHeader {

    public Context mContext;
    public LayoutInflater mInflater;
    public TextView headerTv;
    public View headerView;
    public LinearLayout headerLayout;
    public float pullDistance;
    public int viewHeight;

    /**
     * The view is built once here, and the same instance is handed out by every getView call.
     */
    public RefreshHeadAdapter(Context context) {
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
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, final float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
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
        // The layout waits this many milliseconds before retracting the header, which keeps the
        // completion or failure text on screen briefly.
        return 500;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header in step with the content while it is pulled down.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetY) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh share the pull prompt, so the text resets when the header
        // returns to rest; states not listed fall to default and leave the text unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                headerTv.setText("下拉开始刷新");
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

}
