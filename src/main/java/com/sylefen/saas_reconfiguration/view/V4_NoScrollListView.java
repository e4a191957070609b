/*
 * Swaps the height spec for AT_MOST with a very large size, so the list measures every row and
 * reports their total height.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list that is as tall as all its rows, for use inside another scrolling view. */
public class V4_NoScrollListView extends ListView {

    public V4_NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift by two keeps the size inside the bits MeasureSpec leaves free, since the mode
        // takes the top two.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
