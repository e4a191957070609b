// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): SpinnerStyle, under the name its callers use.
package d.o.a.a.b;

public enum c_2 {
    Translate
}
