// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshLayout.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's RefreshLayout declares the layout's setters and finish calls.
 */
public interface RefreshLayout {
}
