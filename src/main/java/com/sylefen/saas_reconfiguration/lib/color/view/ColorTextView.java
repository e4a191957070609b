/*
 * Draws white text on a rounded background whose colour follows setEnabled: the theme colour while
 * enabled.
 */
package com.sylefen.saas_reconfiguration.lib.color.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import core.platform.app.util.ThemeUtils;

/** A button-like text on the theme colour, grey while disabled. */
public class ColorTextView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corners of 4 dp, for example 8 px at density 2.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(Color.WHITE);
        // Re-applies the current state, such as android:enabled from the layout, now that
        // background exists.
        setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Field initializers run only after the super constructor returns. A setEnabled call made
        // from inside that constructor sees null here and is skipped.
        if (background != null) {
            background.setColor(enabled ? ThemeUtils.getThemeColor() : Color.parseColor("#D5D8DE"));
        }
    }
}
