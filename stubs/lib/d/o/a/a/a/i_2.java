// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshLayout, under the name its callers use.
package d.o.a.a.a;

public interface i_2 {
}
