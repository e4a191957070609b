// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshKernel, under the name its callers use.
package d.o.a.a.a;

public interface h_2 {
}
