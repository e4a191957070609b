// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): OnLoadMoreListener, under the name its callers use.
package d.o.a.a.g;

import d.o.a.a.a.i_2;

public interface b_2 {
    void onLoadMore(i_2 refreshLayout);
}
