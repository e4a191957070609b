// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): SpinnerStyle.
package com.scwang.smartrefresh.layout.constant;

/**
 * The layout never reads the style, and the library's Scale, FixedBehind, FixedFront and
 * MatchLayout styles are absent.
 */
public enum SpinnerStyle {
    Translate
}
