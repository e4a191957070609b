// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshFooter, under the name its callers use.
package d.o.a.a.a;

public interface e_2 extends g_2 {
    boolean setNoMoreData(boolean noMoreData);
}
