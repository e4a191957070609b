// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshInternal, what a header and a footer share, under the name its callers use.
package d.o.a.a.a;

import android.view.View;

import d.o.a.a.b.b_2;
import d.o.a.a.b.c_2;

public interface g_2 {
    View getView();

    c_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(h_2 kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(i_2 refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(i_2 refreshLayout, int height, int maxDragHeight);

    /** Called when the refresh or load ends; returns how long to show the result (ms). */
    int onFinish(i_2 refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetY);

    boolean isSupportHorizontalDrag();

    void onStateChanged(i_2 refreshLayout, b_2 oldState, b_2 newState);
}
