// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshKernel.
package com.scwang.smartrefresh.layout.api;

/**
 * Has no methods; SmartRefreshLayout's kernel lets a header or footer move the layout and change
 * its state.
 */
public interface RefreshKernel {
}
