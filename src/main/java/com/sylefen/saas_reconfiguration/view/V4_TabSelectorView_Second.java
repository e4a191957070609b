/*
 * Builds one TextView per name, each given an equal share of the width by weight 1. Every
 * selection recolours all tabs: the chosen index gets the theme colour and the rest turn grey. A
 * tap selects its tab without notification and then reports onTabClick. onTabSelected is reached
 * only when a caller invokes selectTab with notify true.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.platform.app.util.ThemeUtils;

/** A row of equal tabs; the selected one is in the theme colour. */
public class V4_TabSelectorView_Second extends LinearLayout {

    /** Told of a tap on a tab and of a tab selected with notification. */
    public interface OnTabListener {
        void onTabClick(int position);

        void onTabSelected(int position);
    }

    /**
     * Replaced by each initTabs call; when it is null, taps and notifications go unreported.
     */
    private OnTabListener listener;

    public V4_TabSelectorView_Second(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows one tab per name and selects the first; extra is not used. */
    public void initTabs(String[] names, Object extra, OnTabListener listener) {
        this.listener = listener;
        // Drops the tabs of an earlier initTabs call, so a second call replaces the row rather
        // than appending to it.
        removeAllViews();
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(names[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position, false);
                    if (V4_TabSelectorView_Second.this.listener != null) {
                        V4_TabSelectorView_Second.this.listener.onTabClick(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // With an empty names array there are no children, so nothing is coloured.
        selectTab(0, false);
    }

    /** Marks a tab selected (-1: none); with notify the listener hears of it. */
    public void selectTab(int index, boolean notify) {
        // An index outside 0 to count-1, such as -1, matches no child, so every tab turns grey.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? ThemeUtils.getThemeColor() : Color.GRAY);
        }
        if (notify && listener != null) {
            listener.onTabSelected(index);
        }
    }
}
