// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshState, under the name its callers use.
package d.o.a.a.b;

public enum b_2 {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
