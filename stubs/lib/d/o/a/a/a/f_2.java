// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshHeader, under the name its callers use.
package d.o.a.a.a;

public interface f_2 extends g_2 {
}
