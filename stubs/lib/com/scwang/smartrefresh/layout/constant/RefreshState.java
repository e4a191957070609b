// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshState.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * The library's enum also has the released, canceled and finish states, which parts never see
     * here.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
