// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): OnRefreshListener, under the name its callers use.
package d.o.a.a.g;

import d.o.a.a.a.i_2;

public interface d_2 {
    void onRefresh(i_2 refreshLayout);
}
